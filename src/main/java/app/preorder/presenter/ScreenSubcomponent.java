package app.preorder.presenter;

import app.ui.dialog.PreorderOC2BasketQuantityDialog;

/**
 * This interface and its nested builder must name the same type, PreorderOC2BasketQuantityDialog.
 */
public interface ScreenSubcomponent extends e.b.b_2<PreorderOC2BasketQuantityDialog> {

    public interface ScreenSubcomponentBuilder extends e.b.b_2.b_3<PreorderOC2BasketQuantityDialog> {
    }

}
