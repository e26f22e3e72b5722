package org.ixrador.graphics

import androidx.compose.ui.graphics.drawscope.DrawScope

import java.awt.Font
import java.awt.Graphics2D
import java.awt.geom.GeneralPath
import java.util.Stack

import org.ixrador.canvas.ComposeTextMetrics
import org.ixrador.color.CPColor
import org.ixrador.font.CPFont
import org.ixrador.text.CPTextMetrics

class CPGraphicsContext2D(private var gc: DrawScope) : GraphicsContext2D {
    private val stack = Stack<Graphics2D>()
    /**
     * Stays null until beginPath, so path calls made before it throw NullPointerException.
     */
    private var path: GeneralPath? = null

    private var fill: CPColor? = null

    override fun getTextMetrics(text: String): CPTextMetrics = ComposeTextMetrics(gc, text)

    override fun drawGradient(color1: CPColor, color2: CPColor, x: Double, y: Double, w: Double, h: Double,
                              isVertical: Boolean) {
    }

    override fun save() {
    }

    override fun restore() {
    }

    override fun translate(x: Double, y: Double) {
    }

    override fun scale(x: Double, y: Double) {
    }

    override fun rotate(degrees: Double) {
    }

    override fun transform(mxx: Double, myx: Double, mxy: Double, myy: Double, mxt: Double, myt: Double) {
    }

    override fun setTransform(mxx: Double, myx: Double, mxy: Double, myy: Double, mxt: Double, myt: Double) {
    }

    override fun setGlobalAlpha(alpha: Double) {
    }

    override fun setFill(p: CPColor) {
        fill = p
    }

    private var stroke: CPColor? = null

    override fun setStroke(p: CPColor) {
        stroke = p
    }

    override fun setLineWidth(lw: Double) {
    }

    fun getFont(): Font? = null

    fun setFont(f: Font?) {
    }

    override fun setFont(f: CPFont) {
    }

    override fun fillText(text: String, x: Double, y: Double) {
    }

    override fun beginPath() {
        // Starts a fresh path and drops any path built earlier.
        path = GeneralPath()
    }

    override fun moveTo(x0: Double, y0: Double) {
        path!!.moveTo(x0, y0)
    }

    override fun lineTo(x1: Double, y1: Double) {
        path!!.lineTo(x1, y1)
    }

    override fun quadraticCurveTo(xc: Double, yc: Double, x1: Double, y1: Double) {
        // The first point is the control point and the second is the end point.
        path!!.quadTo(xc, yc, x1, y1)
    }

    /**
     * Takes two control points and then the end point.
     */
    override fun bezierCurveTo(xc1: Double, yc1: Double, xc2: Double, yc2: Double, x1: Double, y1: Double) {
        path!!.curveTo(xc1, yc1, xc2, yc2, x1, y1)
    }

    /**
     * Traces the four edges back to the start without closePath, so the subpath stays open. For
     * example, (0, 0, 10, 5) visits (10, 0), (10, 5), (0, 5) and (0, 0).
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
    }

    override fun stroke() {
    }

    override fun clip() {
    }

    override fun fillRect(x: Double, y: Double, w: Double, h: Double) {
    }

    override fun strokeRect(x: Double, y: Double, w: Double, h: Double) {
    }

    override fun strokeLine(x1: Double, y1: Double, x2: Double, y2: Double) {
    }

    fun fillRoundRect(x: Double, y: Double, w: Double, h: Double, arcWidth: Double, arcHeight: Double) {
    }
}
