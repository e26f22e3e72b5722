/*
 * Supplies CPColor values through one shared instance. It converts raw Compose colors, packed ints
 * and channel values, and holds named colors that are built lazily the first time they are read.
 */
package org.ixrador.color

import androidx.compose.ui.graphics.Color

class CPColorFactory {
    companion object {
        val instance = CPColorFactory()
    }

    /**
     * Accepts any object and returns null unless it is a Compose Color.
     */
    fun createNativeColor(color: Any?): CPColor? = if (color is Color) CPColor(color) else null

    fun createColor(color: Int): CPColor = CPColor(color)

    /**
     * Alpha is fixed at 1f, which means fully opaque.
     */
    fun createFloatRGBColor(r: Float, g: Float, b: Float): CPColor = CPColor(r, g, b, 1f)

    fun createRGBColor(r: Int, g: Int, b: Int): CPColor = CPColor(r, g, b)

    val White: CPColor by lazy { CPColor(Color.White) }
    val LightGray: CPColor by lazy { CPColor(Color.LightGray) }
    val Gray: CPColor by lazy { CPColor(Color.Gray) }
    val DarkGray: CPColor by lazy { CPColor(Color.DarkGray) }
    val Black: CPColor by lazy { CPColor(Color.Black) }
    /**
     * The UByte channels go through CPColor's internal constructor, which sets alpha to 0xFF.
     */
    val Orange: CPColor by lazy { CPColor(0xFFu, 0xDCu, 0x00u) }
    val Purple: CPColor by lazy { CPColor(0x80u, 0x00u, 0x80u) }
    val Red: CPColor by lazy { CPColor(Color.Red) }
}
