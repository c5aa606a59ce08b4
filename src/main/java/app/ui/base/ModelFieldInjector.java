/*
 * A single static setter that stores a UiDecorator in the uiDecorator field of a
 * BaseRoundedDialogFragment, replacing any earlier value.
 */
package app.ui.base;

import androidx.viewbinding.ViewBinding;

import app.ui.decorator.UiDecorator;

public final class ModelFieldInjector<VB extends ViewBinding> {
  public
  static <VB extends ViewBinding> void setComponentCache(BaseRoundedDialogFragment<VB> instance,
      UiDecorator uiDecorator) {
    instance.uiDecorator = uiDecorator;
  }
}
