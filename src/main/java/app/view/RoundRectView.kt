/*
 * Draws a rounded rectangle filled and outlined with colours, alpha and corner radius taken from
 * ReactionsConfig. The fill covers the whole view, and the border is drawn on a rectangle inset by
 * 4 px.
 */
package app.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View

@SuppressLint("ViewConstructor")
class RoundRectView(context: Context, private val config: ReactionsConfig) : View(context) {

    /**
     * Both paints are built once in init and reused on every draw.
     */
    private val fillPaint: Paint
    private val strokePaint: Paint
    private val bounds: RectF

    init {
        // creating the fill area
        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = config.fillColor
            style = Paint.Style.FILL
            // Setting alpha after color overrides any alpha already in fillColor.
            alpha = config.alpha
        }

        // creating the border
        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = config.strokeColor
            style = Paint.Style.STROKE
            // The 10 px stroke is centred on its path, so it extends 5 px on each side of the
            // inset rectangle.
            strokeWidth = 10f
        }

        bounds = RectF()
    }

    /**
     * bounds is reused rather than allocated on each draw. It is reset to the full size for the
     * fill and then inset for the border.
     */
    override fun onDraw(canvas: Canvas) {

        // drawing the fill area
        bounds.left = 0f
        bounds.right = width.toFloat()
        bounds.top = 0f
        bounds.bottom = height.toFloat()
        canvas.drawRoundRect(bounds, config.cornerRadius, config.cornerRadius, fillPaint)

        // drawing the border
        val borderWidth = 4
        bounds.left = borderWidth.toFloat()
        bounds.top = borderWidth.toFloat()
        bounds.right = (width - borderWidth).toFloat()
        bounds.bottom = (height - borderWidth).toFloat()
        canvas.drawRoundRect(bounds, config.cornerRadius, config.cornerRadius, strokePaint)
    }
}
