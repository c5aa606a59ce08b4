/*
 * A singleton factory hands out builders. Each builder collects the fill colour, ring width and
 * ring colour into an immutable Placeholder, which then makes drawables for any text and text
 * colour. The inner drawable reads its Placeholder's settings and sizes the circle and text from
 * its bounds at draw time, so one placeholder can serve views of any size.
 */
package app.widget.placeholder

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * Makes round placeholder drawables (as for avatars): a filled circle with a ring and a short text,
 * such as initials, centred in it.
 */
class PlaceholderFactory private constructor() {

    /**
     * Each call gives a fresh builder with the defaults: light grey fill, no ring and white.
     */
    fun newBuilder(): Builder = Builder()

    class Builder internal constructor() {
        private var background = Color.LTGRAY
        private var strokeWidth = 0
        // This becomes the ring colour of the built Placeholder; the text colour itself comes from
        // drawText.
        private var textColor = Color.WHITE

        /** The fill colour of the circle. */
        fun background(color: Int): Builder = apply { background = color }

        /** The width of the ring, in pixels; 0 draws none. */
        fun strokeWidth(width: Int): Builder = apply { strokeWidth = width }

        /** The builder's text colour, which the ring is drawn in. */
        fun textColor(color: Int): Builder = apply { textColor = color }

        // The values are copied as ints, so changing the builder later does not change
        // placeholders already built.
        fun build(): Placeholder = Placeholder(background, strokeWidth, textColor)
    }

    class Placeholder internal constructor(
        private val background: Int,
        private val strokeWidth: Int,
        private val strokeColor: Int
    ) {
        /** A drawable of this placeholder showing text in the given colour. */
        fun drawText(text: String, color: Int): Drawable = PlaceholderDrawable(text, color)

        private inner class PlaceholderDrawable(private val text: String, textColor: Int) : Drawable() {
            private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
                color = background
            }
            private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                color = strokeColor
                // this@Placeholder is needed because inside apply, strokeWidth means the Paint's
                // own property.
                strokeWidth = this@Placeholder.strokeWidth.toFloat()
            }
            private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = textColor
                textAlign = Paint.Align.CENTER
                isFakeBoldText = true
            }

            override fun draw(canvas: Canvas) {
                val bounds = bounds
                val cx = bounds.exactCenterX()
                val cy = bounds.exactCenterY()
                // Worked: 100x80 bounds give a radius of 40; with a 4 px ring both circles use
                // radius 38, so the stroke spans 36..40 and stays inside the bounds.
                val radius = minOf(bounds.width(), bounds.height()) / 2f
                canvas.drawCircle(cx, cy, radius - strokeWidth / 2f, fillPaint)
                if (strokeWidth > 0) {
                    canvas.drawCircle(cx, cy, radius - strokeWidth / 2f, strokePaint)
                }
                if (text.isNotEmpty()) {
                    // The text size follows the circle: a radius of 40 gives 32 px text.
                    textPaint.textSize = radius * 0.8f
                    // Centres the text vertically on the circle's middle.
                    val baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f
                    canvas.drawText(text, cx, baseline, textPaint)
                }
            }

            // Alpha and the colour filter go to all three paints, so the whole drawable fades and
            // tints together.
            override fun setAlpha(alpha: Int) {
                fillPaint.alpha = alpha
                strokePaint.alpha = alpha
                textPaint.alpha = alpha
                invalidateSelf()
            }

            override fun setColorFilter(colorFilter: ColorFilter?) {
                fillPaint.colorFilter = colorFilter
                strokePaint.colorFilter = colorFilter
                textPaint.colorFilter = colorFilter
                invalidateSelf()
            }

            @Suppress("OVERRIDE_DEPRECATION")
            override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
        }
    }

    companion object {
        /**
         * Created on first use; Kotlin's lazy delegate is synchronized by default.
         */
        val instance: PlaceholderFactory by lazy { PlaceholderFactory() }
    }
}
