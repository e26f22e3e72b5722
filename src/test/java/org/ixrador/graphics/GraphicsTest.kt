package org.ixrador.graphics

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class GraphicsTest {
    private fun render(draw: CPGraphicsContext2D.() -> Unit) = ImageBitmap(20, 20).also {
        CanvasDrawScope().draw(Density(2f), LayoutDirection.Ltr, Canvas(it), Size(20f, 20f)) {
            CPGraphicsContext2D(this).draw()
        }
    }.toPixelMap()

    @Test
    fun textMetricsGrowWithTheText() {
        var widths = listOf<Double>()
        render { widths = listOf("i", "iii").map { getTextMetrics(it).width } }
        assertTrue(widths[0] > 0 && widths[1] > widths[0], "$widths")
    }
}
