package org.ixrador.color

import androidx.compose.ui.graphics.Color
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class ColorTest {
    private fun channels(c: IColor?) = listOf(c!!.red, c.green, c.blue, c.alpha).map { it.toInt() }

    @Test
    fun constructorsGiveTheirChannels() {
        assertEquals(listOf(1, 2, 3, 255), channels(CPColor(1, 2, 3)))
        assertEquals(listOf(1, 2, 3, 4), channels(CPColor(1, 2, 3, 4)))
        assertEquals(listOf(128, 0, 255, 255), channels(CPColor(0.5f, 0f, 1f)))
        assertEquals(listOf(128, 0, 255, 51), channels(CPColor(0.5f, 0f, 1f, 0.2f)))
        assertEquals(listOf(0x11, 0x22, 0x33, 0x80), channels(CPColor(0x80112233.toInt())))
    }

    @Test
    fun factoryMakesColors() {
        val f = CPColorFactory.instance
        assertEquals(listOf(255, 0, 0, 255), channels(f.createNativeColor(Color.Red)))
        assertNull(f.createNativeColor(0xFF0000))
        assertNull(f.createNativeColor(null))
        assertEquals(listOf(1, 2, 3, 0x40), channels(f.createColor(0x40010203)))
        assertEquals(listOf(1, 2, 3, 255), channels(f.createRGBColor(1, 2, 3)))
        assertEquals(listOf(128, 0, 255, 255), channels(f.createFloatRGBColor(0.5f, 0f, 1f)))
        assertEquals(listOf(255, 0xDC, 0, 255), channels(f.Orange))
    }
}
