/*
 * Static generic setters that write dependencies into fields of a BaseMvpDialogFragment, one field
 * per call and without null checks. The V, T and VB bounds mirror the dialog fragment's own, so
 * setPresenter takes only the fragment's declared presenter type. The set of setters matches the
 * one for BaseBindingFragment, and calls may come in any order.
 */
package app.ui.base;

import androidx.viewbinding.ViewBinding;

import app.api.repository.StorageHelper;
import app.checkout.support.AppResources;
import app.navigation.Navigator;
import app.ui.decorator.UiDecorator;
import com.squareup.otto.Bus;

public final class PresenterFieldInjector<V extends MvpView,T extends BasePresenter<V>,VB extends ViewBinding> {
  public
  static <V extends MvpView, T extends BasePresenter<V>, VB extends ViewBinding> void setAppLifecycle(
      BaseMvpDialogFragment<V,T,VB> instance, Bus eventBus) {
    instance.eventBus = eventBus;
  }

  public
  static <V extends MvpView, T extends BasePresenter<V>, VB extends ViewBinding> void setNavigationController(
      BaseMvpDialogFragment<V,T,VB> instance, Navigator navigationCallback) {
    instance.navigationCallback = navigationCallback;
  }

  public
  static <V extends MvpView, T extends BasePresenter<V>, VB extends ViewBinding> void setPresenter(
      BaseMvpDialogFragment<V,T,VB> instance, T presenter) {
    instance.presenter = presenter;
  }

  public
  static <V extends MvpView, T extends BasePresenter<V>, VB extends ViewBinding> void setPreferences(
      BaseMvpDialogFragment<V,T,VB> instance, AppResources resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public
  static <V extends MvpView, T extends BasePresenter<V>, VB extends ViewBinding> void setRepositoryHolder(
      BaseMvpDialogFragment<V,T,VB> instance, StorageHelper analytics) {
    // As in the BaseBottomSheetFragment2 injector, setRepositoryHolder stores the StorageHelper in
    // the field named analytics.
    instance.analytics = analytics;
  }

  public
  static <V extends MvpView, T extends BasePresenter<V>, VB extends ViewBinding> void setComponentCache(
      BaseMvpDialogFragment<V,T,VB> instance, UiDecorator uiDecorator) {
    instance.uiDecorator = uiDecorator;
  }
}
