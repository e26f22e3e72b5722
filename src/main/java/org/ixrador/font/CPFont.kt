/*
 * Wraps an AWT font so drawing calls take their own font type.
 */
package org.ixrador.font

import java.awt.Font

class CPFont(val nativeFont: Font)
