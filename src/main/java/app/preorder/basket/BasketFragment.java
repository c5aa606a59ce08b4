/*
 * Runs the basket screen for a pre-order at one location. It lays out the item list, the totals,
 * tip and reward rows, and passes every button tap, row tap and dialog result to the
 * BasketPresenter. The presenter in turn calls the BasketView methods here to fill in values and
 * open dialogs. The location comes from the arguments set by newInstance, survives recreation
 * through saved state, and is read both by the presenter through getLocation and by the preorder
 * confirmation text. Most prompts are CustomDialogFragment instances whose button listeners route
 * back to presenter methods, often after logging an analytics event.
 */
package app.preorder.basket;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.features.preorder.PreOrderActivity;
import com.ssmctech.peppersdk.model.locations.Location;
import com.ssmctech.peppersdk.model.order.BasketItem;
import com.ssmctech.peppersdk.model.users.Tip;

import app.ui.base.BaseBindingFragment;
import app.api.model.Product;
import app.ui.binding.ViewBasketBinding;
import app.util.format.AppNameFormatter;
import app.checkout.support.Basket;
import app.checkout.support.AnalyticsManager;
import app.ui.dialog.custom.CustomDialogFragment;
import app.ui.dialog.custom.DialogType;
import app.ui.dialog.RewardsDialog;
import app.ui.dialog.PreorderBasketQuantityDialog;
import app.ui.dialog.SetDefaultTipAmountDialog;
import app.ui.anim.DialogUtils;
import app.ui.anim.PriceFormatter;
import app.api.AppEvents;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BasketFragment extends BaseBindingFragment<BasketView, BasketPresenter, ViewBasketBinding> implements BasketView {

    public Location location;

    /**
     * Create the fragment through this factory, because onCreate reads the location from these
     * arguments when there is no saved state.
     */
    public static BasketFragment newInstance(Location location) {

        Bundle args = new Bundle();
        BasketFragment fragment = new BasketFragment();
        args.putSerializable("location", location);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getScreenName() {
        return "fragViewBasket";
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, ViewBasketBinding> getBindingInflater() {
        return ViewBasketBinding::inflate;
    }

    @Override
    public BasketView getViewContract() {
        return this;
    }

    @Override
    public void setupViews() {
        setupToolbar();
        getBinding().itemsList.setHasFixedSize(true);
        getBinding().itemsList.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().checkoutButton.setOnClickListener(this::onDoneClicked);
        getBinding().tipAmount.setOnClickListener(this::onTipLabelClicked);
        getBinding().rewardsButton.setOnClickListener(this::onRedeemClicked);
        // Runs after the list, layout manager and click listeners are set up, so any view calls
        // the presenter makes while initializing find them ready.
        presenter.initialize();
    }

    @Override
    public String getTitle2() {
        return null;
    }

    private void onDoneClicked(View v) {
        presenter.onDoneClicked();
    }

    private void onTipLabelClicked(View view) {
        onTipClicked();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the key that onCreate checks first, so a recreated fragment takes its location from
        // here rather than from the arguments.
        outState.putSerializable("location", location);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins when present. Otherwise the arguments must hold the location, as
        // newInstance arranges.
        if (savedInstanceState != null) {
            location = (Location) savedInstanceState.getSerializable("location");
        } else {
            location = (Location) getArguments().getSerializable("location");
        }
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    @SuppressLint("StringFormatMatches")
    public void setTipPercentLabel(double tipPercentage) {
        // Formats with the device locale to two decimals plus a percent sign, so 12.5 becomes
        // "12.50%" in an English locale. The result goes through AppNameFormatter.format before
        // filling tip_placeholder.
        getBinding().tipLabel.setText(getString(R.string.tip_placeholder,
                AppNameFormatter.format(String.format(Locale.getDefault(), "%.2f%%", tipPercentage))));
    }

    private void onRedeemClicked(View view) {
        presenter.onRedeemClicked();
    }

    private void removeItem(BasketItem basketItem) {
        // Reached from a tap on any adapter row, so a row tap reports that item to the presenter
        // as removed.
        presenter.onItemRemoved(basketItem);
    }

    @Override
    public void closeScreen() {
        // Finishes the whole host activity, whereas navigateBack only hands a back press to it.
        getActivity().finish();
    }

    @Override
    public void navigateBack() {
        getActivity().onBackPressed();
    }

    @Override
    public void setTipSectionVisible(boolean visible) {
        // Label and amount switch together, so the tip row is either fully shown or fully hidden.
        getBinding().tipLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
        getBinding().tipAmount.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAddCardDialog() {
        CustomDialogFragment dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_ADD_CARD);
        // Only the first button gets a listener, and it asks the presenter to start adding a card.
        dialog.setFirstButtonListener(this::onAddCardClicked);
        DialogUtils.showDialog(dialog, getChildFragmentManager());
    }

    private void onAddCardClicked(View view) {
        presenter.onAddCardClicked();
    }

    private void onEmptyBasketOk(View v) {
        navigateBack();
    }

    @Override
    public void setTotalAmount(double totalAmount) {
        // Skips the update while the fragment is detached. getResources needs an attached context
        // and throws without one, which matters when the presenter answers after the screen has
        // gone.
        if (!isAdded()) {
            return;
        }
        getBinding().totalAmount.setText(PriceFormatter.format(getResources(), totalAmount));
    }

    @Override
    public void setDiscountAmount(double discountAmount) {
        if (!isAdded()) {
            return;
        }
        // The discount is always shown without its sign.
        if (discountAmount < 0) {
            // For example, -1.5 and 1.5 both show as the formatted 1.5. The value goes into the
            // taxAmount view, which setPaymentSectionVisible shows or hides together with
            // taxLabel.
            getBinding().taxAmount.setText(PriceFormatter.format(getResources(), - discountAmount));
        } else {
            getBinding().taxAmount.setText(PriceFormatter.format(getResources(), discountAmount));
        }
    }

    @Override
    public void setPaymentSectionVisible(boolean visible) {
        getBinding().taxLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
        getBinding().taxAmount.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBasketItems(Map<BasketItem, Basket.BasketLine> basketItems) {
        // Builds a fresh adapter on each call because the adapter fixes its row list at
        // construction. Row taps come back through removeItem.
        getBinding().itemsList.setAdapter(new BasketAdapter(getContext(), basketItems, this::removeItem));
    }

    @Override
    public void hideRewardSection() {
        // Label, button and separator are hidden together so no separator is left behind on its
        // own.
        getBinding().rewardsLabel.setVisibility(View.GONE);
        getBinding().rewardsButton.setVisibility(View.GONE);
        getBinding().rewardsSeparator.setVisibility(View.GONE);
    }

    @Override
    public void setRewardLabels() {
        // Puts the reward row back to its no-reward texts, the counterpart of showSelectedReward.
        getBinding().rewardsLabel.setText(R.string.redeem_reward_label);
        getBinding().rewardsButton.setText(R.string.no_rewards_button_text);
    }

    @Override
    public void showSelectedReward(Basket.BasketReward reward) {
        getBinding().rewardsLabel.setText(reward.getReward().getTitle());
        // The button shows the reward item's price with a leading minus. For example, a price of
        // 3.0 shows as "-" followed by PriceFormatter's text for 3.0.
        getBinding().rewardsButton.setText(String.format("-%s", PriceFormatter.format(getResources(), reward.getItem().getPrice().doubleValue())));
    }

    @Override
    public void dismissTopUpProgress() {
        DialogUtils.dismissAll(getActivity());
    }

    @Override
    public void resetBasket() {
        // Clears nothing here itself and only posts a BasketChangedEvent on the event bus.
        getEventBus().post(new AppEvents.BasketChangedEvent());
    }

    @Override
    public void showTopUpError(String errorMessage) {
        // A null or empty message falls back to the generic top-up error text, so the dialog never
        // gets a blank body.
        if (errorMessage == null || errorMessage.isEmpty()) {
            errorMessage = getResources().getString(R.string.dialog_top_up_error_text);
        }
        CustomDialogFragment dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_TOP_UP_ERROR, errorMessage);
        DialogUtils.showDialog(dialog, getChildFragmentManager());
    }

    @Override
    public void showTopUpSuccess(int amount) {
        String amountFormatted = getResources().getString(R.string.dialog_top_up_success_text, AppNameFormatter.format(PriceFormatter.format(getResources(), amount)));
        CustomDialogFragment dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_TOP_UP_SUCCESS, amountFormatted);
        DialogUtils.showDialog(dialog, getChildFragmentManager());
    }

    @Override
    public void showInfoMessage(String message) {
        showMessage(message, null);
    }

    @Override
    public void showErrorMessage(String message) {
        showErrorMessage3(message);
    }

    private void onTopUpConfirmed(View view) {
        presenter.onTopUpRequested();
    }

    private void onTimeoutRetry(View view) {
        presenter.onTimeoutRetry();
    }

    private void onTopUpCancelled(View view) {
        presenter.onTopUpCancelled();
    }

    @Override
    public void showDefaultTipPrompt(Tip oldTip, Tip newTip) {
        // Both tips are rendered with the currency symbol from resources so the prompt can show
        // the old and new values side by side.
        String message = getString(R.string.dialog_update_default_tip_text,
                AppNameFormatter.format(oldTip.asString(PriceFormatter.getCurrencySymbol(getResources()))),
                AppNameFormatter.format(newTip.asString(PriceFormatter.getCurrencySymbol(getResources()))));
        CustomDialogFragment dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_UPDATE_DEFAULT_TIP, message);
        // Only the second button applies the change. newTip is captured here so the confirm
        // handler saves exactly the tip that was shown.
        dialog.setSecondButtonListener(view -> onDefaultTipConfirmed(newTip, view));
        DialogUtils.showDialog(dialog, getChildFragmentManager());
    }

    private void onDefaultTipConfirmed(Tip newTip, View view) {
        AnalyticsManager.getInstance().logEvent("Preorder_Basket_Default_Tip_Updated");
        presenter.onDefaultTipUpdated(newTip);
    }

    private void onSuccessDismissed(View view) {
        presenter.onSuccessDismissed();
    }

    @Override
    public void showTipPicker() {
        SetDefaultTipAmountDialog dialog = SetDefaultTipAmountDialog.newInstance();
        // TipCallback adapts the dialog's Kotlin function type. Its invoke casts the value to Tip
        // and calls onTipPicked, which goes through onTipChanged to log the event and forward the
        // tip to the presenter.
        dialog.setOnTipSelectedListener(new TipCallback(this));
        dialog.show(getChildFragmentManager(), "");
    }

    public Unit onTipPicked(Tip newTip) {
        onTipChanged(newTip);
        return null;
    }

    @Override
    public void setTipAmount(double tipAmount) {
        if (isAdded()) {
            getBinding().tipAmount.setText(PriceFormatter.format(getResources(), tipAmount));
        }
    }

    @Override
    public void showQuantityDialog(BasketItem item, int quantity) {
        PreorderBasketQuantityDialog dialog = PreorderBasketQuantityDialog.newInstance(quantity);
        // Reads the quantity from the dialog when it is confirmed, so the presenter gets the
        // user's choice rather than the starting value passed in.
        dialog.setOnConfirmListener(v -> onQuantityPicked(item, dialog));
        dialog.show(getFragmentManager(), "");
    }

    private void onQuantityPicked(BasketItem item, PreorderBasketQuantityDialog dialog) {
        presenter.onItemQuantityChanged(item, dialog.getQuantity());
    }

    private Unit onTipChanged(Tip newTip) {
        AnalyticsManager.getInstance().logEvent("Preorder_Basket_Tip_Amount_Changed");
        presenter.onTipChanged(newTip);
        return null;
    }

    public void onTipClicked() {
        AnalyticsManager.getInstance().logEvent("Preorder_Basket_Tip_Click");
        presenter.onTipClicked();
    }

    public final void setupToolbar() {
        ((PreOrderActivity) getActivity()).setupToolbar(getBinding().toolbar);
        getBinding().title.setText(R.string.basket_screen_title);
        // The toolbar's own title is blanked so only the separate title view shows the screen
        // name.
        getBinding().toolbar.setTitle("");
        getUiDecorator().styleAppBar(getBinding().appBar);
        // Sets the top padding to the status bar height to push the app bar content below the
        // status bar, and keeps the other three paddings unchanged.
        getBinding().appBar.setPadding(
                getBinding().appBar.getPaddingLeft(),
                DialogUtils.getStatusBarHeight(getContext()),
                getBinding().appBar.getPaddingRight(),
                getBinding().appBar.getPaddingBottom()
        );
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void showConfirmPreorder() {
        // The message fills in the location title and the ready-period start and end read from
        // integer resources. location must already be set by onCreate.
        CustomDialogFragment dialog = CustomDialogFragment.newInstance(
                DialogType.DIALOG_CONFIRM_PREORDER,
            getString(
                    R.string.dialog_preorder_classic_confirm_text,
                    AppNameFormatter.format(location.getTitle()),
                    AppNameFormatter.format(getResources().getInteger(R.integer.preorder_readyPeriodStart)),
                    AppNameFormatter.format(getResources().getInteger(R.integer.preorder_readyPeriodEnd))
                )
        );
        dialog.setFirstButtonListener(this::onConfirmPreorderClicked);
        // Cancel only logs an event, and the presenter is not told.
        dialog.setSecondButtonListener(view -> AnalyticsManager.getInstance().logEvent("Preorder_Basket_Confirm_Order_D_Canceled"));
        DialogUtils.showDialog(dialog, getChildFragmentManager());
    }

    @Override
    public void showPreorderSuccess(String orderId) {
        showSuccessDialog(getString(R.string.dialog_preorder_w_card_success_body, AppNameFormatter.format(orderId)));
    }

    public final void showSuccessDialog(String statusText) {
        CustomDialogFragment dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_PREORDER_SUCCESS_CARD, statusText);
        dialog.setFirstButtonListener(this::onSuccessDismissed);
        DialogUtils.showDialog(dialog, getChildFragmentManager());
    }

    private void onConfirmPreorderClicked(View view) {
        AnalyticsManager.getInstance().logEvent("Preorder_Basket_Confirm_Order_D_Confirm");
        presenter.onConfirmOrder();
    }

    @Override
    public void showEmptyBasketError() {
        CustomDialogFragment dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_ERROR_NO_ITEMS_IN_BASKET);
        // Not cancelable, so the OK button, which navigates back, is the only way to leave this
        // prompt.
        dialog.setCancelable(false);
        dialog.setFirstButtonListener(this::onEmptyBasketOk);
        DialogUtils.showDialog(dialog, getChildFragmentManager());
    }

    @Override
    public void showRewardPicker(List<Basket.BasketReward> reward) {
        RewardsDialog dialog = RewardsDialog.newInstance(reward);
        dialog.setListener(this::onRewardPicked);
        dialog.show(getFragmentManager(), "");
    }

    private void onRewardPicked(Basket.BasketReward reward) {
        presenter.onRewardPicked(reward);
    }

    @Override
    public void showTopUpDialog() {
        CustomDialogFragment dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_TOPUP);
        // Confirm asks the presenter to start the top-up and cancel tells it the user declined.
        // The timeout dialog below offers a retry on its second button.
        dialog.setFirstButtonListener(this::onTopUpConfirmed);
        dialog.setSecondButtonListener(this::onTopUpCancelled);
        DialogUtils.showDialog(dialog, getChildFragmentManager());
    }

    @Override
    public void showTopUpTimeout() {
        CustomDialogFragment dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_TOP_UP_TIME_OUT);
        // Only the second button is wired here, and it asks the presenter to retry.
        dialog.setSecondButtonListener(this::onTimeoutRetry);
        DialogUtils.showDialog(dialog, getChildFragmentManager());
    }

    @Override
    public void showProductDetails(Product product) {
        navigationCallback.openProductOptions(product, false);
    }

    @Override
    public void showComplementaryPrompt(Product product, BasketItem item) {
        // The message is built inline from the product name and the basket item title rather than
        // from a string resource.
        String message = "A " + product.getName() + " goes well with the " + item.getTitle() + " in your basket.";
        CustomDialogFragment dialog = CustomDialogFragment.newInstance(
                DialogType.DIALOG_PREORDER_COMPLEMENTARY_PRODUCT,
                product.getImageUrl(),
                null,
                message
        );
        // Not now only logs an event, while the second button adds the suggested product through
        // the presenter.
        dialog.setFirstButtonListener(view -> AnalyticsManager.getInstance().logEvent("Preorder_Basket_Compl_Alert_NotNow"));
        dialog.setSecondButtonListener(view -> onAddComplementaryClicked(product, view));
        DialogUtils.showDialog(dialog, getFragmentManager());
    }

    private void onAddComplementaryClicked(Product product, View view) {
        AnalyticsManager.getInstance().logEvent("Preorder_Basket_Compl_Alert_AddToBasket");
        presenter.onAddComplementaryProduct(product);
    }

}
