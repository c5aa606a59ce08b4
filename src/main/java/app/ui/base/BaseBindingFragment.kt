/*
 * Base fragment that inflates a view binding, attaches its presenter to a view contract, and ties
 * event-bus subscription, screen logging, host title updates and dialog display to the lifecycle.
 * onCreate watches child fragments, onCreateView builds the binding, and onViewCreated attaches
 * the presenter and calls setupViews. onResume subscribes to the bus, logs the screen, sets the
 * title and shows queued dialogs. onPause unsubscribes, and onDestroyView clears the presenter,
 * disposables and queued dialogs before detaching the view. Dialogs requested while the fragment
 * cannot show them wait in a stack until the next resume.
 */
package app.ui.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.Stack
import javax.inject.Inject
import app.api.AppEvents.ActivityResultEvent
import app.api.AppEvents.PermissionResultEvent
import app.api.repository.StorageHelper
import app.checkout.support.AnalyticsManager
import app.checkout.support.AppResources
import app.navigation.Navigator
import app.ui.decorator.UiDecorator
import app.ui.anim.DialogUtils
import app.ui.dialog.custom.CustomDialogFragment
import app.ui.dialog.custom.DialogType

/**
 * Subclasses must assign presenter before onViewCreated, because that method reads the lateinit
 * field at once.
 */
abstract class BaseBindingFragment<V : MvpView?, T : BasePresenter<V>, VB : ViewBinding> : dagger.android.support.DaggerFragment() {
    lateinit var navigationCallback: Navigator
    lateinit var uiDecorator: UiDecorator

    @Inject
    lateinit var eventBus: com.squareup.otto.Bus

    @Inject
    lateinit var storageHelper: StorageHelper

    @Inject
    lateinit var resourceManager: AppResources

    lateinit var presenter: T
    protected val disposables = CompositeDisposable()
    private val pendingDialogs = Stack<CustomDialogFragment>()
    private var viewBinding: VB? = null

    protected abstract val viewContract: V

    abstract val screenName: String

    protected abstract val bindingInflater: (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> VB

    /**
     * Throws if read before onCreateView assigns viewBinding; hasBinding lets callers check first.
     */
    protected val binding: VB
        get() = viewBinding!!

    protected fun hasBinding(): Boolean {
        return viewBinding != null
    }

    abstract val title2: String

    protected val parentHost: BaseActivity<*, *,*>?
        get() = activity as BaseActivity<*, *,*>?

    protected fun refreshHost() {
        val host: BaseActivity<*, *,*>? = parentHost
        if (host != null) {
            host.resetActionBar()
        }
    }

    open fun setupRefreshLayout(refreshLayout: SwipeRefreshLayout) {
    }

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    protected fun updateHostTitle() {
        val host = parentHost
        if (host != null) {
            host.onTitleChanged(title2)
        }
    }

    protected fun navigateToScreen() {
        val host = activity
        if (host != null) {
            // Skipped when the fragment is not attached to an activity, since logging needs it as
            // the host.
            AnalyticsManager.getInstance().logScreenView(host, screenName, javaClass)
        }
    }

    protected fun showErrorDialog(message: String?, listener: OnClickListener? = null,
                                  isCancelable: Boolean = true) {
        val dialog: CustomDialogFragment = CustomDialogFragment.newInstance(DialogType.DIALOG_REST_ERROR, message)
        dialog.setFirstButtonListener(listener)
        dialog.isCancelable = isCancelable
        showOrQueueDialog(dialog)
    }

    protected fun showOrQueueDialog(dialog: CustomDialogFragment) {
        // While the fragment is not added or its child manager has saved state, the dialog goes
        // onto pendingDialogs instead and is shown by showQueuedDialogs on the next onResume.
        if (isAdded && !getChildFragmentManager().isStateSaved) {
            DialogUtils.showDialog(dialog, getChildFragmentManager())
        } else {
            pendingDialogs.add(dialog)
        }
    }

    private fun showQueuedDialogs() {
        // The stack is copied and cleared before the loop, because showOrQueueDialog can push a
        // dialog straight back onto it. Dialogs come out in the order they were queued.
        val localEntryPoints = pendingDialogs.toMutableList()
        pendingDialogs.clear()
        for (i in localEntryPoints) {
            showOrQueueDialog(i)
        }
    }

    // callback

    protected val fragmentCallbacks: FragmentManager.FragmentLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
            val list: List<Fragment> = fm.getFragments()
            // When the last child fragment detaches, this fragment's screen is in front again, so
            // it logs the view and restores its title.
            if (list.isEmpty()) {
                navigateToScreen()
                updateHostTitle()
            }
        }
    }

    protected abstract fun setupViews()

    protected fun showMessage(message: String?, listener: OnClickListener? = null) {
        showErrorDialog(message, listener)
    }

    protected fun showErrorMessage3(message: String?) {
        showErrorDialog(message)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data )
        eventBus.post(ActivityResultEvent(requestCode, resultCode, data))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // False limits the callbacks to direct children, so fragments nested inside them do not
        // trigger it.
        this.getChildFragmentManager().registerFragmentLifecycleCallbacks(fragmentCallbacks, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // False because the fragment manager adds the returned root to the container itself.
        viewBinding = bindingInflater.invoke(inflater, container, false)
        return viewBinding?.getRoot()
    }

    override fun onDestroy() {
        super.onDestroy()
        getChildFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
    }

    override fun onDestroyView() {
        // Presenter work and subscriptions stop before the view is detached. Queued dialogs are
        // dropped so they cannot appear over a recreated view.
        presenter.clearAll()
        disposables.clear()
        pendingDialogs.clear()
        presenter.setView(null)
        super.onDestroyView()
    }

    override fun onPause() {
        // Bus subscribers in this fragment get events only between onResume and onPause, so
        // results posted by onActivityResult reach them only while they are registered.
        eventBus.unregister(this)
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        eventBus.post(PermissionResultEvent(requestCode, permissions, grantResults))
    }

    override fun onResume() {
        eventBus.register(this)
        super.onResume()
        navigateToScreen()
        updateHostTitle()
        showQueuedDialogs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Attaching the view comes before setupViews, so the views it sets up can already call
        // into the presenter.
        presenter.setView(this.viewContract)
        setupViews()
        updateHostTitle()
    }
}
