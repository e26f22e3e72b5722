/*
 * Renders small scenes through CPGraphicsContext2D into a 20 by 20 bitmap and checks single
 * pixels, indexed as [x, y]. The scenes cover strokes, alpha, shapes, paths, clipping, gradients,
 * transforms, text measurement, fonts and a path call made without beginPath. Before each block
 * runs, render sets a red fill and a blue stroke.
 */
package org.ixrador.graphics

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.*
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.unit.*
import java.awt.Font
import org.ixrador.color.CPColor
import org.ixrador.font.CPFont
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class GraphicsTest {
    private val red = Color.Red
    private val blue = Color.Blue
    private val none = Color.Transparent

    // Red fill, blue stroke, 20 by 20 pixels.
    private fun render(draw: CPGraphicsContext2D.() -> Unit) = ImageBitmap(20, 20).also {
        // Density 2 only changes density-based conversions such as text measurement; drawing
        // coordinates still map one to one onto pixels, which the assertions rely on.
        CanvasDrawScope().draw(Density(2f), LayoutDirection.Ltr, Canvas(it), Size(20f, 20f)) {
            CPGraphicsContext2D(this).apply { setFill(CPColor(red)); setStroke(CPColor(blue)) }.draw()
        }
    }.toPixelMap()

    @Test
    fun penUsesItsColoursWidthAndAlpha() {
        val p = render {
            strokeLine(0.0, 5.5, 20.0, 5.5); setLineWidth(4.0); strokeLine(0.0, 12.0, 20.0, 12.0)
            setGlobalAlpha(0.5); fillRect(0.0, 16.0, 20.0, 4.0)
        }
        // The default-width line centred on 5.5 covers only row 5. Width 4 about 12 covers rows 10
        // to 13, so rows 9 and 14 stay clear.
        assertEquals(listOf(none, blue, none, none, blue, blue, none), listOf(4, 5, 6, 9, 10, 13, 14).map { p[3, it] })
        // Red drawn at half alpha over a transparent bitmap leaves about 0.5 alpha.
        assertEquals(0.5f, p[3, 17].alpha, 0.01f)
    }

    @Test
    fun shapesFillAndStroke() {
        val p = render { setLineWidth(2.0); strokeRect(11.0, 1.0, 8.0, 8.0); fillRoundRect(0.0, 10.0, 20.0, 10.0, 12.0, 8.0) }
        // A stroke of width 2 on x 11 covers pixels 10 and 11, and the interior at 15 stays clear.
        // Arcs 12 by 8 act as corner radii 6 and 4, so (1,12) lies inside the rounded corner and
        // (0,10) outside it.
        assertEquals(listOf(blue, blue, none, red, none), listOf(p[10, 5], p[11, 5], p[15, 5], p[1, 12], p[0, 10]))
    }

    @Test
    fun pathsFillStrokeAndClip() {
        val p = render {
            save(); beginPath(); rect(0.0, 0.0, 10.0, 20.0); clip(); fillRect(0.0, 0.0, 20.0, 4.0); restore()
            beginPath(); moveTo(0.0, 5.0); lineTo(20.0, 5.0); bezierCurveTo(20.0, 20.0, 20.0, 20.0, 0.0, 20.0); fill()
            beginPath(); moveTo(11.0, 4.0); quadraticCurveTo(15.0, -2.0, 19.0, 4.0); setLineWidth(2.0); stroke()
        }
        // The clip keeps the top fill left of x 10. The closed curve path covers (15,15) but not
        // the corner (19,19). The quadratic peaks at 0.25*4 + 0.5*(-2) + 0.25*4 = 1, so row 1 is
        // blue and row 3 is clear.
        assertEquals(listOf(red, none, red, none, blue, none), listOf(p[9, 0], p[10, 0], p[15, 15], p[19, 19], p[15, 1], p[15, 3]))
    }

    @Test
    fun gradientRunsDownOrAcross() {
        val p = render {
            drawGradient(CPColor(red), CPColor(blue), 0.0, 0.0, 20.0, 10.0, true)
            drawGradient(CPColor(red), CPColor(blue), 0.0, 10.0, 20.0, 10.0, false)
        }
        // The vertical gradient is red at top and blue at bottom, and the horizontal one is red at
        // left and blue at right.
        assertTrue(listOf(p[10, 0].red, p[10, 9].blue, p[0, 15].red, p[19, 15].blue).all { it > 0.9f })
    }

    @Test
    fun transformsActAboutTheOriginUntilRestore() {
        val p = render {
            save(); translate(10.0, 0.0); scale(2.0, 2.0); fillRect(0.0, 0.0, 2.0, 2.0); restore()
            save(); translate(20.0, 0.0); rotate(90.0); fillRect(0.0, 0.0, 5.0, 3.0); restore()
            save(); transform(1.0, 0.0, 1.0, 1.0, 0.0, 0.0); fillRect(0.0, 8.0, 4.0, 4.0); restore()
            translate(5.0, 5.0); setTransform(1.0, 0.0, 0.0, 1.0, 0.0, 18.0); fillRect(4.0, 0.0, 2.0, 2.0)
        }
        // Scale 2 after translate 10 fills x 10 to 14. Rotating 90 turns the 5 by 3 rect into x 17
        // to 20. The shear adds y to x, so at y 9 the fill starts at 9. setTransform discards
        // translate(5,5) and moves to y 18.
        assertEquals(listOf(red, none, red, red, none, red), listOf(p[13, 3], p[15, 3], p[18, 2], p[11, 9], p[2, 9], p[4, 18]))
    }

    @Test
    fun textIsMeasured() {
        var widths = listOf(0.0)
        render { widths += listOf("i", "iii").map { getTextMetrics(it).width } }
        // The list starts with 0, so matching its sorted distinct form means 0 < width("i") <
        // width("iii").
        assertEquals(widths.sorted().distinct(), widths)
    }

    @Test
    fun textSitsOnItsBaselineInTheFont() {
        val font = Font("DejaVu Sans", Font.PLAIN, 16)
        // Each font draws "H" with its baseline at 16, and getFont must return the same AWT font.
        // The scan walks 400 pixels row by row and keeps the row of each pixel whose alpha exceeds
        // 0.5.
        val ink = listOf(font, font.deriveFont(Font.BOLD)).map { f ->
            val p = render { setFont(CPFont(f)); assertEquals(f, getFont()); fillText("H", 2.0, 16.0) }
            (0 until 400).filter { p[it % 20, it / 20].alpha > 0.5f }.map { it / 20 }
        }
        // The regular glyph's ink runs from row 4 to row 15, ending just above the baseline.
        assertEquals(listOf(4, 15), listOf(ink[0].first(), ink[0].last()))
        // The bold glyph inks more pixels than the regular one.
        assertTrue(ink[1].size > ink[0].size)
    }

    @Test
    fun pathCallBeforeBeginPathThrows() {
        // lineTo without a prior beginPath throws NullPointerException.
        assertThrows<NullPointerException> { render { lineTo(1.0, 1.0) } }
    }
}
