package app.preorder.presenter;

import app.ui.dialog.PreorderOC2BasketQuantityDialog;

/**
 * This interface and its nested builder must name the same type, PreorderOC2BasketQuantityDialog.
 */
public interface ScreenSubcomponent extends dagger.android.AndroidInjector<PreorderOC2BasketQuantityDialog> {

    public interface ScreenSubcomponentBuilder extends dagger.android.AndroidInjector.Factory<PreorderOC2BasketQuantityDialog> {
    }

}
