/*
 * Maps canvas-style 2D drawing calls onto a Compose DrawScope. Setters store the fill, stroke,
 * alpha, line width and font. Draw calls then use those stored values. Path calls build an AWT
 * GeneralPath, and fill, stroke and clip turn it into a Compose Path. Transform and save/restore
 * calls go directly to the underlying canvas. Call beginPath before any path call, setFill before
 * any fill or text call, and setStroke before any stroke call; otherwise the !! checks throw a
 * NullPointerException.
 */
package org.ixrador.graphics

import androidx.compose.ui.geometry.*
import androidx.compose.ui.graphics.*
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.*
import androidx.compose.ui.text.font.*
import androidx.compose.ui.text.platform.SystemFont
import org.jetbrains.skia.Matrix33

import java.awt.Font
import java.awt.Graphics2D
import java.awt.geom.GeneralPath
import java.awt.geom.PathIterator.*
import java.util.Stack

import org.ixrador.canvas.ComposeTextMetrics
import org.ixrador.canvas.textMeasurer
import org.ixrador.color.CPColor
import org.ixrador.font.CPFont
import org.ixrador.text.CPTextMetrics

class CPGraphicsContext2D(private var gc: DrawScope) : GraphicsContext2D {
    private val stack = Stack<Graphics2D>()
    private var path: GeneralPath? = null

    private var fill: CPColor? = null

    private var alpha = 1f

    private var lineWidth = 1f

    private var font: Font? = null

    private val canvas get() = gc.drawContext.canvas

    /**
     * This is the device matrix captured when the object is built. setTransform resets to it, so a
     * new transform is applied relative to this starting placement.
     */
    private val placement = canvas.skiaCanvas.localToDeviceAsMatrix33

    private fun offset(x: Double, y: Double) = Offset(x.toFloat(), y.toFloat())

    private fun size(w: Double, h: Double) = Size(w.toFloat(), h.toFloat())

    /**
     * Copies each AWT segment into a Compose Path. The six-float buffer holds up to three points.
     * SEG_CLOSE falls through to close().
     */
    private fun composePath() = Path().apply {
        val segments = path!!.getPathIterator(null)
        val c = FloatArray(6)
        while (!segments.isDone) {
            when (segments.currentSegment(c)) {
                SEG_MOVETO -> moveTo(c[0], c[1])
                SEG_LINETO -> lineTo(c[0], c[1])
                SEG_QUADTO -> quadraticTo(c[0], c[1], c[2], c[3])
                SEG_CUBICTO -> cubicTo(c[0], c[1], c[2], c[3], c[4], c[5])
                else -> close()
            }
            segments.next()
        }
    }

    override fun getTextMetrics(text: String): CPTextMetrics = ComposeTextMetrics(gc, text)

    override fun drawGradient(color1: CPColor, color2: CPColor, x: Double, y: Double, w: Double, h: Double,
                              isVertical: Boolean) {
        // The gradient runs from the top-left corner to the bottom-left corner when vertical, or
        // to the top-right corner otherwise.
        gc.drawRect(Brush.linearGradient(listOf(color1.nativeColor, color2.nativeColor), offset(x, y),
                if (isVertical) offset(x, y + h) else offset(x + w, y)), offset(x, y), size(w, h), alpha)
    }

    override fun save() {
        canvas.save()
    }

    override fun restore() {
        canvas.restore()
    }

    override fun translate(x: Double, y: Double) {
        canvas.translate(x.toFloat(), y.toFloat())
    }

    override fun scale(x: Double, y: Double) {
        canvas.scale(x.toFloat(), y.toFloat())
    }

    override fun rotate(degrees: Double) {
        canvas.rotate(degrees.toFloat())
    }

    override fun transform(mxx: Double, myx: Double, mxy: Double, myy: Double, mxt: Double, myt: Double) {
        // The arguments are reordered into Skia's row-major 3×3 matrix, so x' = mxx·x + mxy·y +
        // mxt and y' = myx·x + myy·y + myt. The bottom row stays 0, 0, 1. concat multiplies this
        // matrix into the current one.
        canvas.skiaCanvas.concat(Matrix33(mxx.toFloat(), mxy.toFloat(), mxt.toFloat(), myx.toFloat(), myy.toFloat(),
                myt.toFloat(), 0f, 0f, 1f))
    }

    override fun setTransform(mxx: Double, myx: Double, mxy: Double, myy: Double, mxt: Double, myt: Double) {
        // The canvas is reset to the captured placement first, so this call replaces earlier
        // transforms instead of stacking on top of them.
        canvas.skiaCanvas.setMatrix(placement)
        transform(mxx, myx, mxy, myy, mxt, myt)
    }

    override fun setGlobalAlpha(alpha: Double) {
        // Alpha is not applied to a layer. Each draw call passes it on separately.
        this.alpha = alpha.toFloat()
    }

    override fun setFill(p: CPColor) {
        fill = p
    }

    private var stroke: CPColor? = null

    override fun setStroke(p: CPColor) {
        stroke = p
    }

    override fun setLineWidth(lw: Double) {
        lineWidth = lw.toFloat()
    }

    fun getFont(): Font? = font

    fun setFont(f: Font?) {
        font = f
    }

    override fun setFont(f: CPFont) {
        font = f.nativeFont
    }

    @OptIn(ExperimentalTextApi::class)
    override fun fillText(text: String, x: Double, y: Double) {
        // Builds a TextStyle from the AWT font's family, bold and italic flags. Its point size is
        // converted to sp using the DrawScope's density. Without a font, the default style is
        // used.
        val style = font?.let {
            TextStyle(fontFamily = FontFamily(SystemFont(it.family, if (it.isBold) FontWeight.Bold else FontWeight.Normal,
                if (it.isItalic) FontStyle.Italic else FontStyle.Normal)), fontSize = gc.run { it.size2D.toSp() })
        } ?: TextStyle.Default
        val layout = textMeasurer.measure(text, style, density = gc, layoutDirection = gc.layoutDirection)
        // y is treated as the baseline. Subtracting firstBaseline moves the layout's top edge up,
        // so with y = 20 and firstBaseline = 12 the text is drawn from 8.
        gc.drawText(layout, fill!!.nativeColor, offset(x, y - layout.firstBaseline), alpha)
    }

    override fun beginPath() {
        path = GeneralPath()
    }

    override fun moveTo(x0: Double, y0: Double) {
        path!!.moveTo(x0, y0)
    }

    override fun lineTo(x1: Double, y1: Double) {
        path!!.lineTo(x1, y1)
    }

    override fun quadraticCurveTo(xc: Double, yc: Double, x1: Double, y1: Double) {
        path!!.quadTo(xc, yc, x1, y1)
    }

    override fun bezierCurveTo(xc1: Double, yc1: Double, xc2: Double, yc2: Double, x1: Double, y1: Double) {
        path!!.curveTo(xc1, yc1, xc2, yc2, x1, y1)
    }

    /**
     * Adds a new subpath that returns to its start with lineTo rather than closePath.
     */
    override fun rect(x: Double, y: Double, w: Double, h: Double) {
        path!!.moveTo(x, y)
        path!!.lineTo(x + w, y)
        path!!.lineTo(x + w, y + h)
        path!!.lineTo(x, y + h)
        path!!.lineTo(x, y)
    }

    override fun closePath() {
        path!!.closePath()
    }

    override fun fill() {
        // The path is converted again on every call and is not cleared, so the same path can be
        // filled and then stroked.
        gc.drawPath(composePath(), fill!!.nativeColor, alpha)
    }

    override fun stroke() {
        gc.drawPath(composePath(), stroke!!.nativeColor, alpha, Stroke(lineWidth))
    }

    override fun clip() {
        // Intersects the canvas clip with the path. Only restore() removes that clip, going back
        // to the last save().
        canvas.clipPath(composePath())
    }

    override fun fillRect(x: Double, y: Double, w: Double, h: Double) {
        gc.drawRect(fill!!.nativeColor, offset(x, y), size(w, h), alpha)
    }

    override fun strokeRect(x: Double, y: Double, w: Double, h: Double) {
        gc.drawRect(stroke!!.nativeColor, offset(x, y), size(w, h), alpha, Stroke(lineWidth))
    }

    override fun strokeLine(x1: Double, y1: Double, x2: Double, y2: Double) {
        gc.drawLine(stroke!!.nativeColor, offset(x1, y1), offset(x2, y2), lineWidth, alpha = alpha)
    }

    fun fillRoundRect(x: Double, y: Double, w: Double, h: Double, arcWidth: Double, arcHeight: Double) {
        // CornerRadius takes radii, so each arc size is halved: an arcWidth of 10 gives a
        // horizontal radius of 5.
        gc.drawRoundRect(fill!!.nativeColor, offset(x, y), size(w, h), CornerRadius(arcWidth.toFloat() / 2, arcHeight.toFloat() / 2),
                alpha = alpha)
    }
}
