/*
 * Checks that CPColor constructors and CPColorFactory give the expected red, green, blue and alpha
 * bytes, compared as joined strings.
 */
package org.ixrador.color

import androidx.compose.ui.graphics.Color
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ColorTest {
    /**
     * The !! turns a null color into a NullPointerException; each color becomes a string such as
     * "1, 2, 3, 255".
     */
    private fun channels(vararg colors: IColor?) = colors.map { listOf(it!!.red, it.green, it.blue, it.alpha).joinToString() }

    @Test
    fun constructorsGiveTheirChannels() {
        // Float channels scale 0.5 to 128. The packed int takes alpha from its top byte, so
        // 0x80112233 gives 17, 34, 51 and alpha 128.
        assertEquals(listOf("1, 2, 3, 255", "1, 2, 3, 4", "128, 0, 255, 255", "17, 34, 51, 128"),
            channels(CPColor(1, 2, 3), CPColor(1, 2, 3, 4), CPColor(0.5f, 0f, 1f), CPColor(0x80112233.toInt())))
    }

    @Test
    fun factoryMakesColors() {
        val f = CPColorFactory.instance
        // The factory returns null for a plain Int and for null.
        assertEquals(listOf(null, null), listOf(f.createNativeColor(0xFF0000), f.createNativeColor(null)))
        assertEquals(listOf("255, 0, 0, 255", "128, 0, 255, 255", "255, 220, 0, 255"),
            channels(f.createNativeColor(Color.Red), f.createFloatRGBColor(0.5f, 0f, 1f), f.Orange))
    }
}
