/*
 * Static generic setters that fill the dependency fields of a BaseActivity, each writing one
 * argument into one field with no null check. The V, T and VB bounds match BaseActivity's own, so
 * the presenter passed to setPresenter must be of the activity's declared presenter type T. No
 * setter depends on another, so they may run in any order, and repeating a call replaces the
 * previous value.
 */
package app.ui.base;

import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.tenantname.managers.GlobalEventHandler;

import app.api.repository.StorageHelper;
import app.checkout.support.LogoutManager;
import app.navigation.BackStackNavigator;
import app.navigation.Navigator;
import app.ui.decorator.UiDecorator;
import app.ui.decorator.UiSettings2;
import com.squareup.otto.Bus;

public final class BaseFieldInjector<V extends MvpView,T extends BasePresenter<V>,VB extends ViewBinding> {
  public
  static <V extends MvpView, T extends BasePresenter<V>, VB extends ViewBinding> void setAppLifecycle(
      BaseActivity<V,T,VB> instance, Bus eventBus) {
    instance.eventBus = eventBus;
  }

  public
  static <V extends MvpView, T extends BasePresenter<V>, VB extends ViewBinding> void setScreenCoordinator(
      BaseActivity<V,T,VB> instance, BackStackNavigator fragmentNavigationManager) {
    // setScreenCoordinator stores a BackStackNavigator in fragmentNavigationManager. This is a
    // separate field from the Navigator that setNavigationController stores in navigationCallback.
    instance.fragmentNavigationManager = fragmentNavigationManager;
  }

  public
  static <V extends MvpView, T extends BasePresenter<V>, VB extends ViewBinding> void setGlobalEventHandler(
      BaseActivity<V,T,VB> instance, GlobalEventHandler globalEventHandler) {
    instance.globalEventHandler = globalEventHandler;
  }

  public
  static <V extends MvpView, T extends BasePresenter<V>, VB extends ViewBinding> void setSessionManager(
      BaseActivity<V,T,VB> instance, LogoutManager logoutManager) {
    // The LogoutManager lands in logoutManager, although the setter is named setSessionManager.
    instance.logoutManager = logoutManager;
  }

  public
  static <V extends MvpView, T extends BasePresenter<V>, VB extends ViewBinding> void setNavigationController(
      BaseActivity<V,T,VB> instance, Navigator navigationCallback) {
    instance.navigationCallback = navigationCallback;
  }

  public
  static <V extends MvpView, T extends BasePresenter<V>, VB extends ViewBinding> void setPresenter(
      BaseActivity<V,T,VB> instance, T presenter) {
    instance.presenter = presenter;
  }

  public
  static <V extends MvpView, T extends BasePresenter<V>, VB extends ViewBinding> void setRepositoryHolder(
      BaseActivity<V,T,VB> instance, StorageHelper repositoryHolder) {
    instance.storageHelper = repositoryHolder;
  }

  public
  static <V extends MvpView, T extends BasePresenter<V>, VB extends ViewBinding> void setFeatureFlags(
      BaseActivity<V,T,VB> instance, UiSettings2 uiConfig) {
    // setFeatureFlags stores a UiSettings2 in uiConfig.
    instance.uiConfig = uiConfig;
  }

  public
  static <V extends MvpView, T extends BasePresenter<V>, VB extends ViewBinding> void setComponentCache(
      BaseActivity<V,T,VB> instance, UiDecorator uiDecorator) {
    instance.uiDecorator = uiDecorator;
  }
}
