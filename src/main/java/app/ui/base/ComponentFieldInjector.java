/*
 * Static setters that each place one dependency into a field of a BaseBottomSheetFragment, with
 * only the binding type VB as a type parameter. Unlike the BaseBottomSheetFragment2 injector,
 * there is no presenter or navigation setter. Calls are independent and unchecked, and a repeated
 * call overwrites the field.
 */
package app.ui.base;

import androidx.viewbinding.ViewBinding;

import app.api.repository.StorageHelper;
import app.checkout.support.AppResources;
import app.ui.decorator.UiDecorator;
import com.squareup.otto.Bus;

import dagger.android.DispatchingAndroidInjector;

public final class ComponentFieldInjector<VB extends ViewBinding> {
  public
  static <VB extends ViewBinding> void setAndroidInjector(BaseBottomSheetFragment<VB> instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    // The DispatchingAndroidInjector is kept in childFragmentInjector.
    instance.childFragmentInjector = androidInjector;
  }

  public
  static <VB extends ViewBinding> void setAppLifecycle(BaseBottomSheetFragment<VB> instance,
      Bus eventBus) {
    instance.eventBus = eventBus;
  }

  public
  static <VB extends ViewBinding> void setPreferences(BaseBottomSheetFragment<VB> instance,
      AppResources resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public
  static <VB extends ViewBinding> void setRepositoryHolder(BaseBottomSheetFragment<VB> instance,
      StorageHelper repositoryHolder) {
    // Here the StorageHelper goes into storageHelper, whereas the BaseBottomSheetFragment2
    // injector stores it in analytics.
    instance.storageHelper = repositoryHolder;
  }

  public
  static <VB extends ViewBinding> void setComponentCache(BaseBottomSheetFragment<VB> instance,
      UiDecorator uiDecorator) {
    instance.uiDecorator = uiDecorator;
  }
}
