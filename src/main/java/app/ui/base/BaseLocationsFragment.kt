/*
 * Gives location-picking fragments a shared lifecycle. onCreateView inflates the binding through
 * the subclass's bindingInflater. onViewCreated gives the presenter the subclass's MVP view, runs
 * setupViews and reports the title to the host BaseActivity. onDestroyView undoes these steps, so
 * subscriptions added through addDisposable and the presenter's view last only as long as the
 * fragment's view.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.checkout.support.AppResources
import app.locations.selection.LocationsViewModel
import app.ui.anim.DialogUtils
import app.ui.decorator.UiDecorator
import app.ui.dialog.custom.CustomDialogFragment
import app.ui.dialog.custom.DialogType
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Base for the screens that pick a location through a [LocationsViewModel]. It owns the binding and
 * the disposables, attaches the view returned by [getMvpView] to the presenter while the view
 * exists, and shows messages as dialogs.
 */
abstract class BaseLocationsFragment : dagger.android.support.DaggerFragment() {

    @Inject
    lateinit var uiDecorator: UiDecorator

    @Inject
    lateinit var resourceManager: AppResources

    /**
     * This is not assigned in this class; it must be set before onViewCreated, or reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: LocationsViewModel

    private val disposables = CompositeDisposable()

    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    protected var binding: ViewBinding? = null

    protected abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding

    /**
     * Null when the fragment is detached; the cast throws ClassCastException if the host activity
     * is of another type.
     */
    protected val baseActivity: BaseActivity<*, *, *>?
        get() = activity as BaseActivity<*, *, *>?

    protected abstract fun setupViews()

    abstract fun showError(message: String?, finishOnDismiss: Boolean)

    abstract fun getFragmentTag(): String

    abstract fun getMvpView(): MvpView

    abstract fun getTitle(): String?

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * Shows the message in a dialog; the listener, when given, runs on its button.
     */
    protected fun showMessage(message: String, listener: View.OnClickListener?) {
        val dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_MESSAGE, message)
        dialog.setFirstButtonListener(listener)
        // The dialog goes into the child fragment manager, so it belongs to this fragment.
        DialogUtils.showDialog(dialog, childFragmentManager)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = bindingInflater.invoke(inflater, container, false)
        return binding?.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (presenter as BasePresenter<MvpView>).setView(getMvpView())
        setupViews()
        // A null title is passed on as an empty string.
        baseActivity?.onTitleChanged(getTitle() ?: "")
    }

    @Suppress("UNCHECKED_CAST")
    override fun onDestroyView() {
        // Clearing the subscriptions first stops callbacks into a view that is about to go. clear,
        // unlike dispose, keeps the container usable when the view is created again.
        disposables.clear()
        presenter.clearAll()
        (presenter as BasePresenter<MvpView>).setView(null)
        // Dropping the binding lets the old view hierarchy be collected while the fragment itself
        // stays, for example on the back stack.
        binding = null
        super.onDestroyView()
    }
}
