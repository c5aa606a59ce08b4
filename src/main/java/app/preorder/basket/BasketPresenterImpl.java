/*
 * Drives the classic basket screen from the shared Basket. initialize shows the lines and totals
 * and then starts loading rewards. Every change to quantity, tip or reward re-runs render, which
 * derives discount, subtotal, tip and total afresh from the basket each time. Rewards come from
 * two chained backend calls, the user's awards and a pre-order quote of the basket, and only
 * awards the quote lists as usable are offered. Ordering goes done, then confirm, and on a prepaid
 * tenant may pass through a top-up; a placed order clears the basket and the chosen reward.
 */
package app.preorder.basket;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.managers.TopUpManager;
import com.ssmctech.peppersdk.model.awards.Award;
import com.ssmctech.peppersdk.model.awards.AwardsResponse;
import com.ssmctech.peppersdk.model.order.BasketItem;
import com.ssmctech.peppersdk.model.order.OrderScenario;
import com.ssmctech.peppersdk.model.order.OrderV4;
import com.ssmctech.peppersdk.model.order.OrderV4Adjustment;
import com.ssmctech.peppersdk.model.order.OrderV4Item;
import com.ssmctech.peppersdk.model.order.Redemption;
import com.ssmctech.peppersdk.model.users.Tip;
import com.ssmctech.peppersdk.model.users.User;

import app.api.model.Product;
import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.checkout.support.Basket;
import app.checkout.support.PrepayChecker;
import app.checkout.support.ProgressDialogHelper;
import app.checkout.support.TipCalculator;
import app.menu.filters.CartItemHelper;
import app.navigation.Navigator;
import app.ui.base.optional.ViewUtils;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * The classic (OC1) basket: the lines of the shared Basket with their quantities, the tip (the
 * user's default at first), an award to redeem, and the order placed from it for the venue. On a
 * prepaid tenant a balance lower than the total asks for a top-up first.
 */
public final class BasketPresenterImpl extends BasketPresenter {

    public final Basket basket;
    public final PepperRepository sdkHelper;
    public final StorageHelper storageHelper;
    public final TipCalculator tipCalculator;
    public final TopUpManager topUpManager;
    public final ProgressDialogHelper progressDialogHelper;
    public final PrepayChecker prepayChecker;
    public final Navigator navigator;

    /**
     * Null when tipping is off; otherwise the chosen scheme and amount, and render shows the tip
     * amount only while it is set.
     */
    public Tip tip;
    /**
     * Rewards offered in the picker; emptied whenever the basket changes until the new load
     * finishes, so the picker never shows a reward priced on the old basket.
     */
    public List<Basket.BasketReward> rewards = Collections.emptyList();
    /**
     * The reward the user chose, or null; its item's price is what discount() takes off.
     */
    public Basket.BasketReward selectedReward;
    /** By award id, how many of it the backend priced each reward's worth for. */
    public final Map<String, Integer> rewardQuantities = new HashMap<>();
    /** Counts the rewards loads started; only the latest one's result is shown. */
    private volatile int rewardsLoads;

    @Inject
    public BasketPresenterImpl(Basket basket, PepperRepository sdkHelper, StorageHelper storageHelper,
                               TipCalculator tipCalculator, TopUpManager topUpManager,
                               ProgressDialogHelper progressDialogHelper, PrepayChecker prepayChecker,
                               Navigator navigator) {
        this.basket = basket;
        this.sdkHelper = sdkHelper;
        this.storageHelper = storageHelper;
        this.tipCalculator = tipCalculator;
        this.topUpManager = topUpManager;
        this.progressDialogHelper = progressDialogHelper;
        this.prepayChecker = prepayChecker;
        this.navigator = navigator;
    }

    @Override
    public void initialize() {
        // An empty basket shows the error and stops here, so no tip is set and no rewards are
        // loaded.
        if (basket.getCount() == 0) {
            onViewReady(BasketView::showEmptyBasketError);
            return;
        }
        if (tipCalculator.isTippingEnabled()) {
            tip = new Tip(tipCalculator.getDefaultScheme(), tipCalculator.getDefaultTipAmount());
        }
        onViewReady(view -> view.setTipSectionVisible(tip != null));
        render();
        loadRewards();
    }

    private void loadRewards() {
        // Each load takes the next number; if two basket changes start loads 1 and 2 and load 1
        // answers last, its check against rewardsLoads (now 2) fails and its rewards are dropped.
        int load = ++rewardsLoads;
        // fetchAwards runs first, then the quote, and the staleness check sits after both; a
        // failure of either only prints its stack trace and leaves rewards unchanged.
        addDisposable(sdkHelper.fetchAwards(null)
                .flatMap(response -> quote().doOnSuccess(quote -> {
                    if (load == rewardsLoads) {
                        onAwardsLoaded(response, quote);
                    }
                }))
                .subscribe(quote -> { }, Throwable::printStackTrace));
    }

    /** The backend's pricing of the basket as a pre-order, with the awards usable on it (as OC2's checkout gets it). */
    private Single<OrderV4> quote() {
        // Each basket line becomes one OrderV4Item carrying the line's quantity, unlike
        // onConfirmOrder, which repeats the item once per unit.
        List<OrderV4Item> items = new ArrayList<>();
        for (Basket.BasketLine line : basket.getLines().values()) {
            items.add(CartItemHelper.createItem(line.getProduct(), line.getQuantity()));
        }
        return sdkHelper.createOrderWithScenario(venue().getTenantId(), venue().get_id(), items, OrderScenario.PREORDER,
                null, null, null, null);
    }

    /** Each award the backend can redeem on the basket takes off what the backend prices it at. */
    private void onAwardsLoaded(AwardsResponse response, OrderV4 quote) {
        List<Basket.BasketReward> list = new ArrayList<>();
        // If either list is missing, there are no rewards, and the reward section is hidden.
        if (response.getAwards() != null && quote.getAvailableOrderAdjustments() != null) {
            for (Award award : response.getAwards()) {
                for (OrderV4Adjustment usable : quote.getAvailableOrderAdjustments()) {
                    // Pairs every award with every adjustment whose awardId matches, so only
                    // awards the quote lists for this basket are offered, each with the quantity
                    // its redemption must name.
                    if (award.get_id().equals(usable.getAwardId())) {
                        list.add(new Basket.BasketReward(award,
                                new BasketItem(null, usable.getDescription(), -usable.getTotalValue(), null), false));
                        rewardQuantities.put(award.get_id(), usable.getQuantity());
                    }
                }
            }
        }
        rewards = list;
        if (list.isEmpty()) {
            onViewReady(BasketView::hideRewardSection);
        } else {
            onViewReady(BasketView::setRewardLabels);
        }
    }

    private static double price(BasketItem item) {
        return item.getPrice() != null ? item.getPrice() : 0.0;
    }

    /** What the chosen reward takes off, 0 with none. */
    private double discount() {
        // Reads the reward item's price, which onAwardsLoaded set to the negated total value of
        // the matching adjustment; a null price counts as 0.
        return selectedReward != null ? price(selectedReward.getItem()) : 0.0;
    }

    /** The basket's total less the reward, before the tip. */
    private double subtotal() {
        // Clamped at 0: with basket.getTotal() of 8.00 and discount() of 10.00, the subtotal is 0,
        // not -2.00, and the tip is then worked out on 0.
        return Math.max(0.0, basket.getTotal() - discount());
    }

    private double tipAmount() {
        // In pennies, as the backend takes it, so the tip shown is the tip charged.
        return ViewUtils.round(tipCalculator.tipAmountFor(tip, subtotal()), 2);
    }

    private double total() {
        return subtotal() + tipAmount();
    }

    private void render() {
        Map<BasketItem, Basket.BasketLine> lines = basket.getLines();
        // All amounts are worked out once, before the view callback, so the view gets the values
        // of this moment.
        double discount = discount();
        double tipAmount = tipAmount();
        double total = total();
        onViewReady(view -> {
            view.setBasketItems(lines);
            view.setPaymentSectionVisible(discount != 0.0);
            view.setDiscountAmount(-discount);
            if (tip != null) {
                view.setTipAmount(tipAmount);
                // Only a percentage tip gets a percent label; a fixed tip shows just its amount.
                if (tip.getScheme() == Tip.TipScheme.PERCENTAGE) {
                    view.setTipPercentLabel(tip.getAmount());
                }
            }
            view.setTotalAmount(total);
        });
    }

    @Override
    public void onAddCardClicked() {
        navigator.showAddCard();
    }

    @Override
    public void onAddComplementaryProduct(Product product) {
        basket.addItem(product, true);
        repriceRewards();
    }

    @Override
    public void onConfirmOrder() {
        User user = storageHelper.getUser();
        // On a prepaid tenant, a balance below the total (tip included) asks for a top-up instead
        // of ordering; with no stored user the order goes ahead.
        if (prepayChecker.isPrepay() && user != null && user.getBalance() < total()) {
            onViewReady(BasketView::showTopUpDialog);
            return;
        }
        List<BasketItem> items = new ArrayList<>();
        // The order takes one entry per unit, so a line of quantity 3 adds the same BasketItem
        // three times.
        for (Map.Entry<BasketItem, Basket.BasketLine> entry : basket.getLines().entrySet()) {
            for (int i = 0; i < entry.getValue().getQuantity(); i++) {
                items.add(entry.getKey());
            }
        }
        List<Redemption> redemptions = new ArrayList<>();
        if (selectedReward != null) {
            String awardId = selectedReward.getAward().get_id();
            // Names the quantity the backend priced this award for when the rewards were loaded.
            redemptions.add(new Redemption(awardId, rewardQuantities.get(awardId)));
        }
        // The progress dialog for placing the order is passed into the call, and success hands
        // back the new order's id.
        addDisposable(sdkHelper.createOrderFromBasket(venue(), items, redemptions, tipAmount(), null,
                        progressDialogHelper.createDialogForMessage(R.string.progress_place_order))
                .subscribe(this::onOrderPlaced, this::onError));
    }

    private com.ssmctech.peppersdk.model.locations.Location venue() {
        return hasView() ? getView().getLocation() : null;
    }

    private void onOrderPlaced(String orderId) {
        // Reset only after the backend confirms, so a failed order leaves the basket and the
        // chosen reward as they were.
        basket.clear(false);
        selectedReward = null;
        onViewReady(view -> {
            view.resetBasket();
            view.showPreorderSuccess(orderId);
        });
    }

    private void onError(Throwable error) {
        error.printStackTrace();
        onViewReady(view -> view.showErrorMessage(error.getMessage()));
    }

    @Override
    public void onDoneClicked() {
        if (basket.getCount() == 0) {
            onViewReady(BasketView::showEmptyBasketError);
            return;
        }
        User user = storageHelper.getUser();
        // A card is required only when the tenant is not prepaid; with no stored user the check is
        // skipped.
        if (!prepayChecker.isPrepay() && user != null && !user.getHasPaymentCard()) {
            onViewReady(BasketView::showAddCardDialog);
            return;
        }
        onViewReady(BasketView::showConfirmPreorder);
    }

    @Override
    public void onItemQuantityChanged(BasketItem item, int quantity) {
        // The quantity is set first, so a change that leaves the basket empty shows the empty
        // error and skips repricing.
        basket.setQuantity(item, quantity, true);
        if (basket.getCount() == 0) {
            onViewReady(BasketView::showEmptyBasketError);
            return;
        }
        repriceRewards();
    }

    /** The rewards' worths were priced on the basket before it changed: the backend prices them anew, to pick again. */
    private void repriceRewards() {
        // The list is cleared first, so the picker offers nothing while the new load runs; the
        // labels reset only if a reward had been chosen.
        rewards = Collections.emptyList();
        if (selectedReward != null) {
            selectedReward = null;
            onViewReady(BasketView::setRewardLabels);
        }
        render();
        loadRewards();
    }

    @Override
    public void onRedeemClicked() {
        if (!rewards.isEmpty()) {
            List<Basket.BasketReward> list = rewards;
            onViewReady(view -> view.showRewardPicker(list));
        }
    }

    @Override
    public void onRewardPicked(Basket.BasketReward reward) {
        for (Basket.BasketReward candidate : rewards) {
            // Selection is by identity, so exactly one row is marked, or none when reward is null.
            candidate.setSelected(candidate == reward);
        }
        selectedReward = reward;
        // The picker's "No reward" row hands in null: the labels go back to no reward.
        onViewReady(reward != null ? view -> view.showSelectedReward(reward) : BasketView::setRewardLabels);
        render();
    }

    @Override
    public void onTimeoutRetry() {
        // A retry after a top-up timeout runs the whole top-up again, with the amount worked out
        // anew.
        onTopUpRequested();
    }

    @Override
    public void onTipChanged(Tip newTip) {
        Tip oldTip = tip;
        tip = newTip;
        render();
        User user = storageHelper.getUser();
        Tip userDefault = user != null ? user.getDefaultTip() : null;
        // Offers to save the new tip as the default whenever it differs from the user's saved one;
        // the prompt shows the saved tip as the old value, or the previous tip when none is saved.
        if (newTip != null && !newTip.equals(userDefault)) {
            onViewReady(view -> view.showDefaultTipPrompt(userDefault != null ? userDefault : oldTip, newTip));
        }
    }

    @Override
    public void onTipClicked() {
        onViewReady(BasketView::showTipPicker);
    }

    @Override
    public void onTopUpRequested() {
        User user = storageHelper.getUser();
        double balance = user != null ? user.getBalance() : 0.0;
        // The shortfall is rounded up to whole units: a total of 12.30 and a balance of 5.00 give
        // 7.30, so 8 is topped up; a balance that already covers the total goes straight to
        // onConfirmOrder.
        int amount = (int) Math.ceil(total() - balance);
        if (amount <= 0) {
            onConfirmOrder();
            return;
        }
        // Success and failure both dismiss the top-up progress; a TopUpTimeoutError shows its own
        // timeout message, and any other error shows its message text.
        addDisposable(topUpManager.topUp(null, amount).subscribe(() -> onViewReady(view -> {
            view.dismissTopUpProgress();
            view.showTopUpSuccess(amount);
        }), error -> onViewReady(view -> {
            view.dismissTopUpProgress();
            if (error instanceof TopUpManager.TopUpTimeoutError) {
                view.showTopUpTimeout();
            } else {
                view.showTopUpError(error.getMessage());
            }
        })));
    }

    @Override
    public void onTopUpCancelled() {
        onViewReady(BasketView::dismissTopUpProgress);
    }

    @Override
    public void onDefaultTipUpdated(Tip newTip) {
        // Saves the new default tip on the backend; the returned user is ignored, and a failure
        // shows as an error message.
        addDisposable(sdkHelper.sendTip(newTip, progressDialogHelper.createDialogForMessage(R.string.progress_abstract))
                .subscribe(user -> { }, this::onError));
    }

    @Override
    public void onItemRemoved(BasketItem basketItem) {
        // A row tap opens the quantity picker on the row's quantity; picking 0 removes the line.
        Basket.BasketLine line = basket.getLines().get(basketItem);
        if (line != null) {
            int quantity = line.getQuantity();
            onViewReady(view -> view.showQuantityDialog(basketItem, quantity));
        }
    }

    @Override
    public void onSuccessDismissed() {
        onViewReady(BasketView::closeScreen);
    }
}
