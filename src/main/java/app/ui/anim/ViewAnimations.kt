/*
 * Stateless helpers for animating views. Collapse and expand change layout height frame by frame
 * through Animation.applyTransformation and request a layout on each step, ending in GONE or
 * WRAP_CONTENT. The other helpers build property animators: some are started here and some are
 * returned unstarted for the caller to start or combine. Colour and elevation tweens pass each
 * animated value to a small listener that writes it to the view. Reveal and hide fall back to an
 * alpha fade below Lollipop.
 */
package app.ui.anim

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.os.Build
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.view.animation.Transformation
import com.google.android.material.card.MaterialCardView
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sqrt

object ViewAnimations {

    @JvmStatic
    fun collapse(view: View, duration: Int) {
        // Views that are already gone are left alone, so repeated calls do not restart the
        // animation.
        if (view.visibility == View.GONE) return
        // Uses the last measured height, so the view must already have been laid out.
        val initialHeight = view.measuredHeight

        val a = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // The last frame hides the view instead of setting height 0. layoutParams.height
                // keeps the last shrunken value, which expand replaces by measuring again.
                if (interpolatedTime == 1f) {
                    view.visibility = View.GONE
                } else {
                    view.layoutParams.height =
                        initialHeight - (initialHeight * interpolatedTime).toInt()
                    view.requestLayout()
                }
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }

        // A duration of -1 is derived from the height in dp: a 300px view at density 2.0 collapses
        // in 150 ms.
        val dur = when {
            duration == -1 -> {
                ((initialHeight / view.context.resources.displayMetrics.density).toLong())
            }
            else -> {
                duration.toLong()
            }
        }

        a.duration = dur
        view.startAnimation(a)
    }

    @JvmStatic
    fun expand(view: View, duration: Int) {
        // Views that are already visible return early, so a partly collapsed view that is still
        // visible is not expanded.
        if (view.visibility == View.VISIBLE) return
        // The cast needs an attached parent. Its current width is used as an exact width, so the
        // wrap-content height is measured as it would be laid out.
        val parent = view.parent as View
        val matchParentMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val wrapContentMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(matchParentMeasureSpec, wrapContentMeasureSpec)
        val initialHeight = view.measuredHeight

        // Starting at 1px keeps the first visible frame from showing the view at its full height.
        view.layoutParams.height = 1
        view.visibility = View.VISIBLE
        val a = object : Animation() {
            override fun applyTransformation(
                interpolatedTime: Float,
                t: Transformation
            ) {
                view.layoutParams.height =
                    if (interpolatedTime == 1f)
                        // The final frame switches to WRAP_CONTENT instead of a fixed pixel
                        // height, so later content changes can still resize the view.
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    else
                        (initialHeight * interpolatedTime).toInt()
                view.requestLayout()
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }

        // 1dp/ms
        val dur = if (duration == -1) {
            ((initialHeight / view.context.resources.displayMetrics.density).toLong())
        } else {
            duration.toLong()
        }
        a.duration = dur
        view.startAnimation(a)
    }

    @JvmStatic
    fun rotate(view: View, from: Int, to: Int, duration: Int) {
        // Pivots at the view's centre. fillAfter keeps the final angle after the animation ends
        // instead of snapping back.
        val anim = RotateAnimation(
            from.toFloat(),
            to.toFloat(),
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            this.duration = duration.toLong()
            this.fillAfter = true
        }
        view.startAnimation(anim)
    }


    fun animateCardColor(
        cardView: MaterialCardView,
        from: Int,
        to: Int,
        duration: Int
    ) {
        // ofArgb interpolates each colour channel separately and produces Int values, which the
        // listener applies as the card background.
        ValueAnimator.ofArgb(from, to).apply {
            this.duration = duration.toLong()
            addUpdateListener(CardColorUpdateListener(cardView))
        }.start()
    }

    fun animateElevation(
        view: View,
        from: Float,
        to: Float,
        duration: Int
    ) {
        ValueAnimator.ofFloat(from, to).apply {
            this.duration = duration.toLong()
            addUpdateListener(ElevationUpdateListener(view))
        }.start()
    }

    fun circularReveal(view: View, x: Int, y: Int): Animator {
        // The radius reaches the corner farthest from (x, y). For a 100x60 view and point (30,
        // 20), max(70, 30) and max(40, 20) give sqrt(4900 + 1600) ≈ 80.6, which is rounded up to
        // 81.
        val radius = ceil(
            sqrt(
                max(view.width - x, x).toDouble().pow(2.0) +
                        max(view.height - y, y).toDouble().pow(2.0)
            )
        ).toInt().toFloat()

        // The returned animator is not started. On older API levels it is a fade-in from alpha 0
        // to 1 instead of a reveal.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewAnimationUtils.createCircularReveal(
                view,
                x,
                y,
                0f,
                radius
            )
        } else {
            ObjectAnimator.ofFloat(
                view,
                "alpha",
                0f,
                1f
            )
        }
    }

    fun scaleView(
        view: View?,
        duration: Long,
        vararg keyFrameValues: Float
    ): Animator {
        // Both axes share the same keyframes, so scaling stays uniform. For example, values 1f,
        // 1.2f, 1f pulse the view up and back. The animator is returned unstarted.
        return ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(
                "scaleX",
                *keyFrameValues
            ),
            PropertyValuesHolder.ofFloat(
                "scaleY",
                *keyFrameValues
            )
        ).apply {
            this.duration = duration
        }
    }

    fun circularHide(view: View, x: Int, y: Int): Animator {
        val radius = ceil(
            sqrt(
                max(view.width - x, x).toDouble().pow(2.0) +
                        max(view.height - y, y).toDouble().pow(2.0)
            )
        ).toInt()

        // Uses the same farthest-corner radius as circularReveal, run from the full radius down to
        // 0. Older API levels fade alpha from 1 to 0 instead. The animator is returned unstarted,
        // and nothing here hides the view when it ends.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewAnimationUtils.createCircularReveal(
                view,
                x,
                y,
                radius.toFloat(),
                0f
            )
        } else {
            ObjectAnimator.ofFloat(
                view,
                "alpha",
                1f,
                0f
            )
        }
    }

    /**
     * Casts each animated value to Int, which matches the ofArgb animator built in
     * animateCardColor.
     */
    private class CardColorUpdateListener(
        private val view: MaterialCardView
    ) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            view.setCardBackgroundColor(animation.animatedValue as Int)
        }
    }

    /**
     * Casts each animated value to Float, which matches the ofFloat animator built in
     * animateElevation.
     */
    private class ElevationUpdateListener(
        private val view: View
    ) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            view.elevation = animation.animatedValue as Float
        }
    }
}
