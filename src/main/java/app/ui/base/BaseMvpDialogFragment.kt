/*
 * Base dialog fragment that combines a presenter, a view binding and an event bus with a rounded,
 * decorated window. Injection comes from DaggerDialogFragment in super.onAttach, after which the
 * presenter is bound to mvpView. onCreateView strips the window title and background, and wraps
 * the binding root in a decorated RoundedFrameLayout. onResume registers the bus, logs the screen
 * and sizes the window to the screen width minus margins. Teardown mirrors the bottom-sheet base:
 * bus unregistered on pause, presenter and subscriptions cleared with the view, and the view
 * reference dropped on detach.
 */
package app.ui.base

import android.content.Context
import android.content.Intent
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
import app.api.repository.StorageHelper
import app.checkout.support.AnalyticsManager
import app.checkout.support.AppResources
import app.navigation.Navigator
import app.api.AppEvents
import app.ui.decorator.UiDecorator
import app.ui.anim.DialogUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

abstract class BaseMvpDialogFragment<V : MvpView, T : BasePresenter<V>, VB: ViewBinding>: dagger.android.support.DaggerDialogFragment() {

    @Inject
    lateinit var navigationCallback: Navigator

    @Inject
    lateinit var uiDecorator: UiDecorator

    @Inject
    lateinit var eventBus: com.squareup.otto.Bus

    @Inject
    lateinit var analytics: StorageHelper

    @Inject
    lateinit var resourceManager: AppResources

    @Inject
    lateinit var presenter: T

    abstract val mvpView: V

    abstract fun initViews()

    abstract val screenName: String?

    private val disposables = CompositeDisposable()

    private var binding: VB? = null

    /**
     * Read lazily on first use, which needs an attached fragment; it is only consulted when
     * isWrapContentHeight is false.
     */
    protected open val dialogHeight by lazy {
        resources.getDimensionPixelSize(R.dimen.dialog_height)
    }

    /**
     * 16dp converted to pixels for the current density, e.g. density 2.0 gives 32f; the caller
     * truncates it with toInt.
     */
    protected open val horizontalMargin by lazy {
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics))
    }

    protected abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    fun getBinding() = binding as VB

    protected open val isWrapContentHeight: Boolean = true

    protected open val hasHorizontalMargin = true

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun showMessageDialog(msg: String) {
        if (isAdded) {
            DialogUtils.showMessage(msg, childFragmentManager)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        eventBus.post(AppEvents.ActivityResultEvent(requestCode, resultCode, data))
    }

    override fun onAttach(context: Context) {
        // super.onAttach runs first because DaggerDialogFragment performs injection there, so
        // presenter is set before setView.
        super.onAttach(context)
        presenter.setView(mvpView)
    }

    override fun onCreateView(
        inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val dialog = dialog
        // requestFeature must run before the dialog's content is set, which is why it happens here
        // rather than later; the transparent background lets the rounded container's corners show.
        dialog?.window?.let { window ->
            window.requestFeature(Window.FEATURE_NO_TITLE)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // Outside touches always cancel this dialog, regardless of isCancelable.
        dialog?.setCanceledOnTouchOutside(true)

        // The decorated rounded container becomes the fragment's view, with the inflated content
        // placed inside it.
        val container = RoundedFrameLayout(requireContext()).apply {
            uiDecorator.decorateDialogContainer(this)
        }

        // Inflated without attaching so the root can be added to the rounded container instead of
        // parent.
        binding = bindingInflater.invoke(inflater, parent, false)
        val v = binding!!.root
        uiDecorator.decorateDialogContent(v)

        container.addView(v)
        parent?.addView(container)
        return container
    }

    override fun onDestroyView() {
        presenter.clearAll()
        // Subscriptions are cleared, not disposed, so addDisposable still works for a recreated
        // view.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        presenter.setView(null)
    }

    override fun onPause() {
        eventBus.unregister(this)
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        eventBus.post(AppEvents.PermissionResultEvent(requestCode, permissions, grantResults))
    }

    override fun onResume() {
        eventBus.register(this)
        super.onResume()
        activity?.let { AnalyticsManager.getInstance().logScreenView(it, screenName, this.javaClass) }

        // Sized in onResume, after the dialog window has been set up, so these layout params take
        // effect over the defaults.
        dialog?.let { d ->
            d.window?.let { window ->
                val height = if (isWrapContentHeight) {
                    WindowManager.LayoutParams.WRAP_CONTENT
                } else {
                    dialogHeight
                }

                window.setLayout(
                    resources.displayMetrics.widthPixels - (if (hasHorizontalMargin) horizontalMargin.toInt() else 0) * 2,
                    height
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Subclass setup hook; binding is already available here.
        initViews()
    }
}
