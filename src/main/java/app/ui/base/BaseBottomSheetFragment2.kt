/*
 * Base bottom-sheet fragment that wires a presenter, a view binding and an event bus into the
 * fragment lifecycle. Injection runs in onAttach, and the presenter is then bound to mvpView. The
 * binding is inflated in onCreateView, and initViews runs once the view exists. The sheet is
 * expanded and decorated when the dialog shows. Bus registration is held only between onResume and
 * onPause, and activity and permission results are re-posted as bus events. Presenter state and Rx
 * subscriptions are cleared with the view, and the presenter drops its view reference on detach.
 */
package app.ui.base

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.stripe.android.R
import app.api.repository.StorageHelper
import app.checkout.support.AnalyticsManager
import app.checkout.support.AppResources
import app.navigation.Navigator
import app.api.AppEvents
import app.ui.decorator.UiDecorator
import app.ui.anim.DialogUtils
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

abstract class BaseBottomSheetFragment2<V : MvpView, T : BasePresenter<V>, VB: ViewBinding>
    : BottomSheetDialogFragment(), HasAndroidInjector {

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
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var presenter: T

    abstract val mvpView: V

    abstract fun initViews()

    abstract val screenName: String?

    private val disposables = CompositeDisposable()

    private var binding: VB? = null


    protected abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    /**
     * Only meaningful after onCreateView has assigned binding; nothing here resets it to null
     * afterwards.
     */
    fun getBinding() = binding as VB

    fun addDisposable(disposable: Disposable?) {
        // The parameter accepts null, but the !! makes a null argument throw NullPointerException
        // instead of being ignored.
        disposables.add(disposable!!)
    }

    open fun showMessageDialog(msg: String) {
        // The child fragment manager is usable only while the fragment is added, so a message
        // requested while detached is silently dropped.
        if (isAdded) {
            val manager = childFragmentManager
            DialogUtils.showMessage(msg, manager)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Re-posts every result on the bus so that components subscribed there can react without
        // overriding this method.
        eventBus.post(AppEvents.ActivityResultEvent(requestCode, resultCode, data))
    }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach so that presenter and the other lateinit fields
        // are set before setView below uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // mvpView must already be usable at attach time, before any view or binding exists.
        presenter.setView(mvpView)
    }

    /**
     * Whether the bottom sheet is expanded when the dialog is shown.
     */
    open fun isExpandedOnShow(): Boolean = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet view only exists once the dialog is shown, so expansion and decoration are
        // deferred to the show listener.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            // If the material sheet container is not found, the sheet is neither expanded nor
            // decorated.
            if (bottomSheet != null) {
                if (isExpandedOnShow()) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    // expand the sheet
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                }
                uiDecorator.decorateBottomSheet(bottomSheet)
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The root is not attached to container because the dialog fragment places the returned
        // view itself.
        binding = bindingInflater.invoke(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Clearing the presenter and the subscriptions with the view stops callbacks from reaching
        // a destroyed binding; clear, unlike dispose, leaves the composite reusable if a new view
        // is created later.
        presenter.clearAll()
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Unbinding happens only at detach, which pairs with setView in onAttach.
        presenter.setView(null)
    }

    override fun onPause() {
        // Paired with register in onResume, so bus handlers on this fragment only fire while it is
        // resumed.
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
        // Logging is skipped when there is no host activity; screenName may be null.
        activity?.let { AnalyticsManager.getInstance().logScreenView(it, screenName, this.javaClass) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Called without super.onViewCreated; binding is already set by onCreateView at this
        // point.
        initViews()
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> {
        // Supplies the injector used for child fragments through HasAndroidInjector.
        return childFragmentInjector
    }
}
