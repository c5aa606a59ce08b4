/*
 * Declares the basket queries and the basket click that the pre-order screen needs, on top of the
 * base presenter lifecycle.
 */
package app.preorder.main;

import app.ui.base.BasePresenter;

public abstract class PreOrderPresenter extends BasePresenter<PreOrderView> {

    public abstract int getBasketCount();

    public abstract double getBasketTotal();

    public abstract void onBasketClicked();
}
