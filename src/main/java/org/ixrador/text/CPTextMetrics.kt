package org.ixrador.text

/**
 * What a text measures once laid out, in pixels.
 */
interface CPTextMetrics {
    val width: Double
    val height: Double
}
