/*
 * Lists what the basket presenter can ask of its screen: reading the location, filling totals, tip
 * and reward rows, replacing the item list, and opening the top-up, tip, quantity, reward,
 * complementary-product and confirmation prompts. BasketFragment implements it and hands itself to
 * the presenter as the view contract. In that implementation, the amount setters do nothing while
 * the fragment is detached.
 */
package app.preorder.basket;

import com.ssmctech.peppersdk.model.locations.Location;
import com.ssmctech.peppersdk.model.order.BasketItem;
import com.ssmctech.peppersdk.model.users.Tip;

import app.ui.base.MvpView;
import app.api.model.Product;
import app.checkout.support.Basket;

import java.util.List;
import java.util.Map;

public interface BasketView extends MvpView {
    Location getLocation();
    void closeScreen();
    void navigateBack();
    void setTotalAmount(double totalAmount);
    void showEmptyBasketError();
    void showQuantityDialog(BasketItem item, int quantity);
    void setBasketItems(Map<BasketItem, Basket.BasketLine> basketItems);
    /**
     * Takes a discount of either sign, and the fragment shows its absolute value.
     */
    void setDiscountAmount(double discountAmount);
    void hideRewardSection();
    void setRewardLabels();
    void showSelectedReward(Basket.BasketReward reward);
    void showTipPicker();
    void setTipAmount(double tipAmount);
    void showTopUpDialog();
    void dismissTopUpProgress();
    void showTopUpTimeout();
    /**
     * Null or empty is accepted, and the fragment then uses a default error text.
     */
    void showTopUpError(String errorMessage);
    void showTopUpSuccess(int amount);
    void showDefaultTipPrompt(Tip oldTip, Tip newTip);
    void resetBasket();
    void showRewardPicker(List<Basket.BasketReward> reward);
    void showProductDetails(Product product);
    void showComplementaryPrompt(Product product, BasketItem item);
    void showAddCardDialog();
    void showConfirmPreorder();
    void showPreorderSuccess(String orderId);
    void setTipSectionVisible(boolean visible);
    void setPaymentSectionVisible(boolean visible);
    void showInfoMessage(String errorMessage);
    void showErrorMessage(String message);
    void setTipPercentLabel(double tipPercentage);
}
