/*
 * Draws a 240 by 120 sample image through CPGraphicsContext2D on a Compose canvas: a gradient
 * background, an orange rounded rectangle, a filled quadratic curve and bold text. It then saves
 * the bitmap as a PNG.
 */
package org.ixrador.example

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.*
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.unit.*
import java.awt.Font
import java.io.File
import javax.imageio.ImageIO
import org.ixrador.color.CPColorFactory
import org.ixrador.graphics.CPGraphicsContext2D

fun main(args: Array<String>) {
    val image = ImageBitmap(240, 120)
    val colors = CPColorFactory.instance
    // The scope size matches the bitmap and density is 1, so one drawing unit is one pixel.
    CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, Canvas(image), Size(240f, 120f)) {
        CPGraphicsContext2D(this).run {
            drawGradient(colors.White, colors.Gray, 0.0, 0.0, 240.0, 120.0, true)
            setFill(colors.Orange)
            fillRoundRect(10.0, 10.0, 80.0, 50.0, 20.0, 20.0)
            // The control point at y -20 lies above the image, but the curve peaks at 0.25*60 +
            // 0.5*(-20) + 0.25*60 = 20.
            beginPath(); moveTo(110.0, 60.0); quadraticCurveTo(160.0, -20.0, 220.0, 60.0); fill()
            setFont(Font("DejaVu Sans", Font.BOLD, 20))
            fillText("CPGraphics", 10.0, 100.0)
        }
    }
    // The output path must be the first argument, otherwise indexing args fails.
    ImageIO.write(image.toAwtImage(), "png", File(args[0]))
}
