/*
 * Static generic setters that assign dependencies into fields of a BaseBottomSheetFragment2, one
 * field per call. The V, T and VB parameters mirror the fragment's own, so setPresenter accepts
 * only a presenter of the exact type T the fragment was declared with. Calls may come in any
 * order, and each one overwrites its field without checking for null.
 */
package app.ui.base;

import androidx.viewbinding.ViewBinding;

import app.api.repository.StorageHelper;
import app.checkout.support.AppResources;
import app.navigation.Navigator;
import app.ui.decorator.UiDecorator;
import com.squareup.otto.Bus;

import dagger.android.DispatchingAndroidInjector;

public final class ActivityFieldInjector<
    V extends MvpView,
    T extends BasePresenter<V>,
    VB extends ViewBinding> {
  public
  static <
      V extends MvpView,
      T extends BasePresenter<V>,
      VB extends ViewBinding> void setAndroidInjector(
      BaseBottomSheetFragment2<V,T,VB> instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    // The DispatchingAndroidInjector is stored in childFragmentInjector.
    instance.childFragmentInjector = androidInjector;
  }

  public
  static <
      V extends MvpView,
      T extends BasePresenter<V>,
      VB extends ViewBinding> void setAppLifecycle(
      BaseBottomSheetFragment2<V,T,VB> instance, Bus eventBus) {
    instance.eventBus = eventBus;
  }

  public
  static <
      V extends MvpView,
      T extends BasePresenter<V>,
      VB extends ViewBinding> void setNavigationController(
      BaseBottomSheetFragment2<V,T,VB> instance, Navigator navigationCallback) {
    instance.navigationCallback = navigationCallback;
  }

  public
  static <
      V extends MvpView,
      T extends BasePresenter<V>,
      VB extends ViewBinding> void setPresenter(
      BaseBottomSheetFragment2<V,T,VB> instance, T presenter) {
    instance.presenter = presenter;
  }

  public
  static <
      V extends MvpView,
      T extends BasePresenter<V>,
      VB extends ViewBinding> void setPreferences(
      BaseBottomSheetFragment2<V,T,VB> instance, AppResources resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public
  static <
      V extends MvpView,
      T extends BasePresenter<V>,
      VB extends ViewBinding> void setRepositoryHolder(
      BaseBottomSheetFragment2<V,T,VB> instance, StorageHelper analytics) {
    // The StorageHelper goes into the field named analytics, whereas the BaseBottomSheetFragment
    // injector puts it in storageHelper.
    instance.analytics = analytics;
  }

  public
  static <
      V extends MvpView,
      T extends BasePresenter<V>,
      VB extends ViewBinding> void setComponentCache(
      BaseBottomSheetFragment2<V,T,VB> instance, UiDecorator uiDecorator) {
    // setComponentCache stores a UiDecorator in uiDecorator.
    instance.uiDecorator = uiDecorator;
  }
}
