/*
 * Measures a string with one shared Compose text measurer and reports its laid-out width and
 * height as doubles through CPTextMetrics.
 */
package org.ixrador.canvas

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.unit.*

import org.ixrador.text.CPTextMetrics

internal val textMeasurer = TextMeasurer(createFontFamilyResolver(), Density(1f), LayoutDirection.Ltr)

class ComposeTextMetrics(gc: DrawScope, text: String) : CPTextMetrics {
    // The draw scope supplies density and layout direction, which replace the measurer's defaults,
    // so sizes come out in that scope's pixels.
    private val size = textMeasurer.measure(text, density = gc, layoutDirection = gc.layoutDirection).size

    override val width = size.width.toDouble()

    override val height = size.height.toDouble()
}
