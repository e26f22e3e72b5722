package org.ixrador.font

import java.awt.Font

/**
 * Wraps an AWT Font, which the graphics context draws text with.
 */
class CPFont(val nativeFont: Font)
