/*
 * Wraps a Compose Color and converts between it and 0–255 channel values. Each constructor brings
 * its channels down to four UBytes, or hands a Color straight to the primary constructor. The
 * channel getters read the Color's float channels back and scale them to bytes.
 */
package org.ixrador.color

import androidx.compose.ui.graphics.Color

class CPColor internal constructor(val nativeColor: Color) : IColor {
    private constructor(r: UByte, g: UByte, b: UByte, a: UByte) :
            this(Color(r.toInt(), g.toInt(), b.toInt(), a.toInt()))

    internal constructor(r: UByte, g: UByte, b: UByte) : this(r, g, b, 0xFFu)

    /**
     * toUByte keeps only the low eight bits, so 256 becomes 0 and -1 becomes 255. When no alpha is
     * given it is 0xFF.
     */
    constructor(r: Int, g: Int, b: Int) : this(r.toUByte(), g.toUByte(), b.toUByte(), 0xFFu)

    constructor(r: Int, g: Int, b: Int, a: Int) : this(r.toUByte(), g.toUByte(), b.toUByte(), a.toUByte())

    /**
     * Floats from 0 to 1 are scaled and rounded to the nearest byte: 0.5 gives 127.5 + 0.5 = 128.
     */
    constructor(r: Float, g: Float, b: Float) :
            this((r * 255 + 0.5).toInt(), (g * 255 + 0.5).toInt(), (b * 255 + 0.5).toInt(), 255)

    constructor(r: Float, g: Float, b: Float, a: Float) :
            this((r * 255 + 0.5).toInt(), (g * 255 + 0.5).toInt(), (b * 255 + 0.5).toInt(), (a * 255 + 0.5).toInt())

    /**
     * The single Int is passed to Compose's Color(Int), which reads it as packed ARGB.
     */
    constructor(rgba: Int) : this(Color(rgba))

    /**
     * Rounds the float channel back to a byte. For example, 0.5 × 255 = 127.5 rounds to 128.
     */
    override val red: UByte get() = Math.round(nativeColor.red * 255.0).toUByte()

    override val green: UByte get() = Math.round(nativeColor.green * 255.0).toUByte()

    override val blue: UByte get() = Math.round(nativeColor.blue * 255.0).toUByte()

    override val alpha: UByte get() = Math.round(nativeColor.alpha * 255.0).toUByte()
}
