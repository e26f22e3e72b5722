package org.ixrador.color

/**
 * A colour as four 0..255 channels.
 */
interface IColor {
    val red: UByte
    val green: UByte
    val blue: UByte
    val alpha: UByte
}
