/*
 * Declares the callbacks the basket screen forwards user actions to. BasketFragment calls each one
 * from a button listener, a row tap or a dialog result, and a concrete subclass decides how the
 * basket, tips, rewards, top-up and ordering respond to them.
 */
package app.preorder.basket;

import com.ssmctech.peppersdk.model.order.BasketItem;
import com.ssmctech.peppersdk.model.users.Tip;

import app.ui.base.BasePresenter;
import app.api.model.Product;
import app.checkout.support.Basket;

public abstract class BasketPresenter extends BasePresenter<BasketView> {
    public abstract void onAddCardClicked();
    public abstract void onAddComplementaryProduct(Product product);
    public abstract void onConfirmOrder();
    public abstract void onDoneClicked();
    public abstract void onItemQuantityChanged(BasketItem item, int quantity);
    public abstract void onRedeemClicked();
    public abstract void onRewardPicked(Basket.BasketReward reward);
    public abstract void onTimeoutRetry();
    public abstract void onTipChanged(Tip newTip);
    public abstract void onTipClicked();
    public abstract void onTopUpRequested();
    public abstract void onTopUpCancelled();
    public abstract void onDefaultTipUpdated(Tip newTip);
    /**
     * Fired by a tap on any basket row, through the adapter's listener and
     * BasketFragment.removeItem.
     */
    public abstract void onItemRemoved(BasketItem basketItem);

    public abstract void onSuccessDismissed();
}
