/*
 * Base activity for MVP screens that use view binding. In onCreate it inflates the subclass's
 * binding, logs the screen view, gives the presenter its view contract, runs setupViews and then
 * applies the UI decorator and window background. Dialogs requested while the activity is not
 * resumed are held in a queue and shown on the next onResume. Between onStart and onStop the
 * activity and the logout manager are registered on the event bus, and activity and permission
 * results are reposted to it. A fragment lifecycle callback logs the screen view again whenever a
 * dialog fragment detaches.
 */
package app.ui.base

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import app.api.AppEvents.ActivityResultEvent
import app.api.AppEvents.PermissionResultEvent
import app.api.repository.StorageHelper
import app.checkout.support.AnalyticsManager
import app.checkout.support.LogoutManager
import app.ui.decorator.UiDecorator
import app.ui.decorator.UiSettings2
import app.context.ContextWrapper
import app.navigation.BackStackNavigator
import app.navigation.Navigator
import app.ui.anim.DialogUtils
import com.elnono.tenants.tenantname.managers.GlobalEventHandler
import com.squareup.otto.Bus
import dagger.android.support.DaggerAppCompatActivity
import java.util.Stack
import javax.inject.Inject

/**
 * V is the view contract handed to the presenter, T is a presenter bound to that contract, and VB
 * is the binding type that getBinding casts to.
 */
abstract class BaseActivity<V : MvpView, T : BasePresenter<V>, VB : ViewBinding> :
    DaggerAppCompatActivity(), BackStackNavigator.StackChangeListener {

  abstract val screenTag: String
  @get:LayoutRes
  abstract val layoutResource: Int
  @Inject lateinit var storageHelper: StorageHelper
  @Inject lateinit var uiDecorator: UiDecorator
  @Inject lateinit var uiConfig: UiSettings2
  @Inject lateinit var logoutManager: LogoutManager
  @Inject lateinit var eventBus: Bus
  @Inject
  lateinit var globalEventHandler: GlobalEventHandler

  /**
   * This is not injected, so it must be assigned before onCreate reaches presenter.setView,
   * otherwise the lateinit access throws.
   */
  lateinit var presenter: T
  lateinit var fragmentNavigationManager: BackStackNavigator
  lateinit var navigationCallback: Navigator

  open fun onTitleChanged(title: String?) {}

  open fun onChildFragmentAttached(fragment: BaseBindingFragment<*,*, *>) {}

  /**
   * Holds dialogs requested below RESUMED. A Stack is indexed like a list, so toList in
   * flushPendingDialogs replays them oldest first.
   */
  private val pendingDialogs = Stack<BaseRoundedDialogFragment<*>>()

  /**
   * Stays null if createBindingInflater returns null, and then no content view is set here.
   */
  private var binding: ViewBinding? = null


  /**
   * @return ViewBinding inflater function, e.g., ActivityMainBinding::inflate
   */
  protected abstract fun createBindingInflater(): ((LayoutInflater) -> ViewBinding)?

  protected abstract fun setupViews()

  /**
   * Require subclasses to return an implementation of the View they will use.
   *
   * @return an implementation of the View they will use.
   */
  protected abstract fun getViewContract(): V


  fun asFragmentNavigator(): BackStackNavigator.StackChangeListener {
    return this
  }


  open fun resetActionBar() {
    supportActionBar?.hide()
  }

  /**
   * Reports this activity's screen to analytics.
   */
  protected fun navigateToCurrentScreen() {
    AnalyticsManager.instance.logScreenView(this, screenTag, javaClass)
  }

  fun showDialog(dialogFragment: BaseRoundedDialogFragment<*>) {
    showOrQueueDialog(dialogFragment)
  }

  /**
   * Show a popup message
   * @param message the text body of the popup
   */
  open fun showMessage(message: String) {
    DialogUtils.showMessage(message, supportFragmentManager)
  }

  /**
   * Show a popup message with a title
   * @param message   the text body of the popup
   * @param title     the text for the popup title
   */
  fun showMessage(message: String, title: String) {
    DialogUtils.showTitledMessage(message, title, supportFragmentManager)
  }

  /**
   * A dialog requested from onCreate or onStart is queued, because the state is still CREATED or
   * STARTED, and it is shown by flushPendingDialogs in onResume.
   */
  fun showOrQueueDialog(dialog: BaseRoundedDialogFragment<*>) {
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
      DialogUtils.showDialog(dialog, supportFragmentManager)
    } else {
      pendingDialogs.add(dialog)
    }
  }

  /**
   * The queue is copied and cleared before replay because showOrQueueDialog can add to the same
   * stack, so a re-queued dialog lands in the emptied stack rather than in the list being
   * iterated.
   */
  fun flushPendingDialogs() {
    pendingDialogs.toList()
        .also {
          pendingDialogs.clear()
        }
        .forEach {
          showOrQueueDialog(it)
        }
  }

  /**
   * Every resource and service lookup made through this activity goes through the wrapped context.
   */
  override fun attachBaseContext(newBase: Context) {
    val ciContext = ContextWrapper(newBase)
    super.attachBaseContext(ciContext)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Only objects registered on the bus when the post happens receive it. This activity itself is
    // registered only between onStart and onStop.
    eventBus.post(ActivityResultEvent(requestCode, resultCode, data))
  }

  /**
   * The order matters. The binding is set before setupViews so views exist, the presenter gets its
   * view before setupViews, and decoration runs after views are set up.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = createBindingInflater()?.invoke(layoutInflater)
    binding?.root?.let { setContentView(it) }
    navigateToCurrentScreen()
    presenter.setView(getViewContract())
    setupViews()
    uiDecorator.decorate(this)
    val bgColor = uiDecorator.backgroundColor
    window.setBackgroundDrawable(ColorDrawable(bgColor))
    globalEventHandler.observeLifecycle()
    // With recursive set to false, only fragments of supportFragmentManager are observed and their
    // child fragments are not.
    supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, false)
  }



  override fun onDestroy() {
    super.onDestroy()
    presenter.clearAll()
    // Queued dialogs that were never shown are discarded with the activity.
    pendingDialogs.clear()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      // The Up button hides the keyboard and goes back, but the result still comes from super.
      android.R.id.home -> {
        DialogUtils.hideKeyboard(this)
        onBackPressed()
      }
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    eventBus.post(PermissionResultEvent(requestCode, permissions, grantResults))
  }

  override fun onResume() {
    super.onResume()
    flushPendingDialogs()
  }

  override fun onStart() {
    super.onStart()
    eventBus.register(this)
    eventBus.register(logoutManager)
  }

  override fun onStop() {
    super.onStop()
    eventBus.unregister(this)
    eventBus.unregister(logoutManager)
  }

  /**
   * This is only meaningful after onCreate, and only when the subclass supplied an inflater whose
   * binding is of type VB.
   */
  fun getBinding(): VB {
    return binding as VB
  }


  /**
   * After a dialog fragment detaches, the screen view is logged for the last fragment in the list
   * if it is a BaseBindingFragment. If the list is empty, the activity's screenTag is logged. If
   * the last fragment is some other type, nothing is logged.
   */
  private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
      if (f !is DialogFragment) {
        return
      }

      val fragmentList = fm.fragments
      if (fragmentList.isNotEmpty()) {
        val topFragment = fragmentList[fragmentList.size - 1]
        if (topFragment is BaseBindingFragment<*, *, *>) {

          AnalyticsManager.instance.logScreenView(this@BaseActivity, topFragment.screenName, topFragment.javaClass)
        }
      } else {
        navigateToCurrentScreen()
      }
    }
  }
}
