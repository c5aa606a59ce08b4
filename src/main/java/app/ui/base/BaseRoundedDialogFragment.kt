/*
 * Lighter base dialog fragment without a presenter or event bus. It keeps the same
 * rounded-container wrapping in onCreateView and the same window sizing in onResume. Subclasses
 * supply the binding inflater, the screen name and an onViewReady hook that runs after
 * super.onViewCreated. Height defaults to the fixed dialogHeight rather than wrap content, and
 * outside-touch cancelling follows isCancelable.
 */
package app.ui.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.elnono.tenants.brakspear.R
import com.elnono.tenants.tenantname.ui.customViews.RoundedFrameLayout
import app.checkout.support.AnalyticsManager
import app.ui.decorator.UiDecorator
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

abstract class BaseRoundedDialogFragment<VB : ViewBinding> : dagger.android.support.DaggerAppCompatDialogFragment() {

    private var binding: VB? = null

    protected abstract fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB

    /**
     * Valid only after onCreateView has assigned binding.
     */
    fun getBinding() = binding as VB

    protected open val dialogHeight by lazy {
        // Resolved lazily on first use and applied as the window height whenever
        // isWrapContentHeight returns false, which is the default.
        resources.getDimensionPixelSize(R.dimen.dialog_height)
    }

    protected open val horizontalMargin by lazy {
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics))
    }

    protected open fun hasHorizontalMargin(): Boolean = true

    @Inject
    lateinit var uiDecorator: UiDecorator

    private val disposables = CompositeDisposable()

    protected abstract fun getScreenName(): String?

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onCreateView(
        inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val dialog = dialog
        dialog?.window?.let { window ->
            window.requestFeature(Window.FEATURE_NO_TITLE)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // Unlike in BaseMvpDialogFragment, outside-touch cancelling follows isCancelable, so a
        // non-cancelable dialog also ignores outside taps.
        dialog?.setCanceledOnTouchOutside(isCancelable)

        val container = RoundedFrameLayout(requireContext()).apply {
            uiDecorator.decorateDialogContainer(this)
        }

        // Inflated unattached, then wrapped in the decorated rounded container that is returned as
        // the view.
        binding = getBindingInflater().invoke(inflater, parent, false)

        val v = binding!!.root
        uiDecorator.decorateDialogContent(v)

        container.addView(v)
        parent?.addView(container)
        return container
    }

    protected open fun isWrapContentHeight() = false

    protected abstract fun onViewReady()

    override fun onDestroyView() {
        // Only Rx subscriptions are tied to the view here, since this class has no presenter to
        // clear.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, so the binding and the container are both in place.
        onViewReady()
    }

    override fun onResume() {
        super.onResume()
        activity?.let { AnalyticsManager.getInstance().logScreenView(it, getScreenName(), this.javaClass) }

        dialog?.let { dialog ->
            dialog.window?.let { window ->
                val height = if (isWrapContentHeight()) {
                    WindowManager.LayoutParams.WRAP_CONTENT
                } else {
                    dialogHeight
                }

                // Width is the screen width minus twice the margin, e.g. 720px with no margin
                // stays 720; height is WRAP_CONTENT or dialogHeight.
                window.setLayout(
                    resources.displayMetrics.widthPixels - (if (hasHorizontalMargin()) horizontalMargin.toInt() else 0) * 2,
                    height
                )
            }
        }
    }
}
