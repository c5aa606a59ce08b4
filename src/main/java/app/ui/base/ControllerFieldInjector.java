/*
 * Static generic setters that assign dependencies to fields of a BaseBindingFragment, one field
 * per call. The V, T and VB parameters match the fragment's own, which ties setPresenter's
 * argument to the fragment's presenter type. Unlike the BaseBottomSheetFragment2 injector, it has
 * no setter for a child fragment injector. Each call is a plain assignment that may happen in any
 * order and overwrites any earlier value.
 */
package app.ui.base;

import androidx.viewbinding.ViewBinding;

import app.api.repository.StorageHelper;
import app.checkout.support.AppResources;
import app.navigation.Navigator;
import app.ui.decorator.UiDecorator;
import com.squareup.otto.Bus;

public final class ControllerFieldInjector<
    V extends MvpView,
    T extends BasePresenter<V>,
    VB extends ViewBinding> {
  public
  static <
      V extends MvpView,
      T extends BasePresenter<V>,
      VB extends ViewBinding> void setAppLifecycle(
      BaseBindingFragment<V,T,VB> instance, Bus eventBus) {
    instance.eventBus = eventBus;
  }

  public
  static <
      V extends MvpView,
      T extends BasePresenter<V>,
      VB extends ViewBinding> void setNavigationController(
      BaseBindingFragment<V,T,VB> instance, Navigator navigationCallback) {
    instance.navigationCallback = navigationCallback;
  }

  public
  static <
      V extends MvpView,
      T extends BasePresenter<V>,
      VB extends ViewBinding> void setPresenter(
      BaseBindingFragment<V,T,VB> instance, T presenter) {
    // There is no null check, so passing null leaves the fragment's presenter field null.
    instance.presenter = presenter;
  }

  public
  static <
      V extends MvpView,
      T extends BasePresenter<V>,
      VB extends ViewBinding> void setPreferences(
      BaseBindingFragment<V,T,VB> instance, AppResources resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public
  static <
      V extends MvpView,
      T extends BasePresenter<V>,
      VB extends ViewBinding> void setRepositoryHolder(
      BaseBindingFragment<V,T,VB> instance, StorageHelper repositoryHolder) {
    // The StorageHelper goes into storageHelper, not into an analytics field as in the
    // bottom-sheet and dialog injectors.
    instance.storageHelper = repositoryHolder;
  }

  public
  static <
      V extends MvpView,
      T extends BasePresenter<V>,
      VB extends ViewBinding> void setComponentCache(
      BaseBindingFragment<V,T,VB> instance, UiDecorator uiDecorator) {
    instance.uiDecorator = uiDecorator;
  }
}
