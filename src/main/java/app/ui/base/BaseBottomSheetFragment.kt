/*
 * Base bottom-sheet dialog fragment with Dagger injection and view binding. Injection happens in
 * onAttach, the dialog gets a show listener that expands and decorates the sheet, onCreateView
 * inflates the binding and onViewCreated calls initViews. The event bus registration lasts from
 * onResume to onPause, and each resume logs an analytics screen view.
 */
package app.ui.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import app.api.repository.StorageHelper
import app.checkout.support.AnalyticsManager
import app.checkout.support.AppResources
import app.ui.decorator.UiDecorator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.squareup.otto.Bus
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Also serves as the Dagger injector for its child fragments through androidInjector.
 */
abstract class BaseBottomSheetFragment<VB : ViewBinding> : BottomSheetDialogFragment(), HasAndroidInjector {
  abstract val screenName: String
  @Inject lateinit var uiDecorator: UiDecorator
  @Inject lateinit var eventBus: Bus
  @Inject lateinit var storageHelper: StorageHelper

  @Inject
  lateinit var resourceManager: AppResources

  @Inject
  lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>

  /**
   * This is set in onCreateView, and getBinding is valid from then on.
   */
  private var binding: VB? = null

  private val disposables = CompositeDisposable()


  /**
   * @return ViewBinding inflater function, e.g. ActivityMainBinding::inflate
   */
  protected abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB


  fun getBinding(): VB {
    return binding as VB


  }

  override fun androidInjector(): DispatchingAndroidInjector<Any> {
    return childFragmentInjector
  }

  override fun onAttach(context: Context) {
    // Injection runs before super.onAttach so injected fields are ready before any later callback
    // uses them.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // The listener runs once the dialog is shown and the sheet view exists. If findViewById
    // returns null, the sheet is neither expanded nor decorated.
    dialog.setOnShowListener {
      val bottomSheetDialog = it as BottomSheetDialog
      val sheet = bottomSheetDialog.findViewById<View>(com.stripe.android.R.id.design_bottom_sheet)
      sheet?.apply {
        // Subclasses return false to leave the sheet in the behavior's default state instead of
        // fully expanded.
        if (shouldExpandSheet()) {
          val sheetBehavior = BottomSheetBehavior.from(this)
          sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
        uiDecorator.decorateBottomSheet(this)
      }
    }
    return dialog
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // attachToParent is false because the fragment manager attaches the returned root itself.
    binding = bindingInflater(inflater, container, false)
    return binding!!.root
  }

  override fun onDestroyView() {
    disposables.clear()
    super.onDestroyView()
  }

  override fun onPause() {
    // Unregistering here pairs with the register call in onResume, so bus events reach the sheet
    // only while it is resumed.
    eventBus.unregister(this)
    super.onPause()
  }

  override fun onResume() {
    eventBus.register(this)
    super.onResume()
    // The screen view is logged on every resume, but only while the fragment is attached to an
    // activity.
    activity?.also {
      AnalyticsManager.instance.logScreenView(it, screenName, javaClass)
    }
  }

  /**
   * Subclasses that override this must call super, or initViews never runs.
   */
  @CallSuper
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    initViews()
  }

  protected open fun shouldExpandSheet(): Boolean {
    return true
  }

  abstract fun initViews()
}
