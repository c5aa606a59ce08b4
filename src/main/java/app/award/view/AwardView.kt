/*
 * Builds an award card that stacks a full-size background image and a vertical content column,
 * both filled from an Award, with an optional info button pinned to the top-end corner. On attach
 * it listens to global layout and scroll events on the view tree, and on each event checks the
 * card's on-screen position against the display size captured at construction. The first time the
 * card sits inside that area, the subclass's onVisible hook runs and the listeners are removed.
 * Subclasses supply onVisible and may extend setUpWithAward to fill contentView.
 */
package app.award.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Point
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import com.elnono.tenants.brakspear.R
import com.elnono.tenants.tenantname.ui.customViews.RoundedFrameLayout
import com.ssmctech.peppersdk.model.awards.Award
import app.ui.anim.DialogUtils
import app.ui.anim.ImageLoader
import app.ui.base.optional.ViewUtils
import app.ui.decorator.UiDecorator
import java.util.concurrent.atomic.AtomicBoolean

@SuppressLint("ViewConstructor")
abstract class AwardView(context: Context, uiDecorator: UiDecorator) :
    RoundedFrameLayout(context) {

    /**
     * Added first, so it is drawn beneath contentView and the info button.
     */
    val backgroundImageView: ImageView
    val contentView: LinearLayout
    private val infoButton: ImageView
    /**
     * Holds the award last passed to setUpWithAward, and stays null until then.
     */
    var award: Award? = null

    /**
     * Measured once in init from the display's real size, so it does not follow later changes to
     * the display or window.
     */
    private val screenWidth: Int
    /**
     * Real display height minus the height DialogUtils reports for the system bars.
     */
    private val usableHeight: Int

    /**
     * Latches after the first onVisible call, so later layout or scroll events do nothing.
     */
    private val actionTriggered = AtomicBoolean(false)

    init {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        windowManager.defaultDisplay.getRealSize(size)
        screenWidth = size.x
        usableHeight = size.y - DialogUtils.getSystemBarsHeight(context)

        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Runs before the children are added, so the decorator sees only the empty rounded
        // container.
        uiDecorator.decorateAwardView(this)

        ViewUtils.addRipple(this)

        backgroundImageView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        addView(backgroundImageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        contentView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            clipChildren = false
            clipToPadding = false
        }
        addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        infoButton = ImageView(context).apply {
            setImageResource(R.drawable.ic_info_outline)
            imageTintList = ColorStateList.valueOf(Color.WHITE)
            ViewUtils.addBorderlessRipple(this)
            val padding16dp =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
            setPadding(padding16dp, padding16dp, padding16dp, padding16dp)
        }
        val infoButtonLayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.TOP or Gravity.END
        )
        addView(infoButton, infoButtonLayoutParams)
        // Starts with the info button hidden and without a click handler until a caller supplies a
        // listener.
        setOnInfoClickListener(null)
    }

    /**
     * Both listeners are kept as fields because ViewTreeObserver removal needs the same instances
     * that were added.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { triggerIfVisible() }

    private val scrollListener = ViewTreeObserver.OnScrollChangedListener { triggerIfVisible() }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering only while attached ties the listeners to the view tree the card is
        // currently in.
        registerListeners()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregisterListeners()
    }

    fun registerListeners() {
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        viewTreeObserver.addOnScrollChangedListener(scrollListener)
    }

    fun unregisterListeners() {
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        viewTreeObserver.removeOnScrollChangedListener(scrollListener)
    }

    // Calls onVisible once, the first time the view lies fully inside the usable window area.
    fun triggerIfVisible() {
        val position = IntArray(2)
        getLocationInWindow(position)
        val xpos = position[0]
        val ypos = position[1]

        // With screenWidth 1080 and usableHeight 2000, a 1000x800 card at (40, 500) passes because
        // 40 > 0, 1040 < 1080 and 1300 < 2000. Moving it to y 1300 fails because 1300 + 800 is not
        // below 2000.
        if (xpos > 0 && xpos + width < screenWidth && ypos < usableHeight && ypos + height < usableHeight) {
            if (!actionTriggered.get()) {
                onVisible()
                // Unregisters inside the callback that triggered it, so the check stops running
                // once the action has fired.
                unregisterListeners()
                actionTriggered.set(true)
            }
        }
    }

    fun setOnInfoClickListener(listener: View.OnClickListener?) {
        if (listener != null) {
            infoButton.setOnClickListener(listener)
            ViewUtils.setVisible(infoButton, true)
        } else {
            infoButton.setOnClickListener(null)
            ViewUtils.setVisible(infoButton, false)
        }
    }

    open fun setUpWithAward(award: Award) {
        this.award = award
        val visualisation = award.visualisation
        // White is given as the fallback colour when the visualisation or its overlay colour is
        // missing.
        @ColorInt val backgroundColor = ViewUtils.parseColor(visualisation?.backgroundOverlayColor, Color.WHITE)

        backgroundImageView.setBackgroundColor(backgroundColor)

        ImageLoader.load(backgroundImageView, award.backgroundImageURL)

        // The same colour is reused for the overlay with its alpha set from the opacity fraction.
        // For example, the default 0.7 gives 0.7 × 255 = 178.5, which is truncated to 178.
        contentView.setBackgroundColor(
            ColorUtils.setAlphaComponent(
                backgroundColor,
                ((award.visualisation?.backgroundOverlayOpacity ?: 0.7f) * 255).toInt()
            )
        )
    }

    /**
     * Called at most once per instance, on the main thread from a view-tree callback.
     */
    abstract fun onVisible()
}
