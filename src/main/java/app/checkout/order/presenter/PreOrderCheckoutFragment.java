/*
 * Implements the checkout view contract as a fragment whose layout comes from the singleton
 * inflater, with the shared checkout content nested inside it. User actions go to the presenter:
 * payment item clicks pass through resultHandler, and dialog buttons call onConfirmOrder,
 * onQuantityChanged, onEmptyBasketConfirmed or onOrderNoteSaved. The presenter calls back into the
 * show methods. These build message text from the location title, table number, time slot, totals
 * or order check id, wrap it in a custom dialog and attach it to the child fragment manager.
 * Analytics events are logged around pre-order confirmation and order-note editing.
 */
package app.checkout.order.presenter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elnono.tenants.brakspear.R;
import app.ui.binding.FragmentNewOrderCheckoutBinding;
import app.ui.binding.PreorderCheckoutBinding;
import app.ui.binding.PreorderHeaderBinding;
import com.elnono.tenants.tenantname.features.preorder_oc2.main.PreOrderOC2Activity;
import com.ssmctech.peppersdk.model.locations.Location;
import com.ssmctech.peppersdk.model.order.OrderV4Item;

import java.util.Objects;

import app.core.checkout.ui.base.model.OrderNote;
import app.core.checkout.ui.base.model.CheckoutItem;
import checkout.order.ui.CheckoutFragment;
import app.util.format.AppNameFormatter;
import app.menu.filters.CartItemHelper;
import app.menu.filters.OrderResult;
import app.menu.filters.TimeSlot;
import app.ui.dialog.EnterFieldBottomSheet;
import app.ui.dialog.PreorderOC2BasketQuantityDialog;
import app.ui.dialog.custom.CustomDialogFragment;
import app.ui.dialog.custom.DialogType;
import app.ui.anim.DialogUtils;
import app.checkout.support.AnalyticsManager;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

/**
 * Checkout screen for pre-orders and order-to-table orders.
 */
public final class PreOrderCheckoutFragment extends
        CheckoutFragment<CheckoutView, CheckoutPresenter, PreorderCheckoutBinding>
        implements CheckoutView {

    /**
     * Served as the secondary title by getTitle2; it is separate from the presenter's table number
     * used in the order-to-table dialog.
     */
    public String tableNumber;

    public final String screenName = "PreOrderCheckoutNewFragment";
    public final CheckoutView view = this;
    /**
     * Created once per fragment, so createItemClickListener returns the same instance each time.
     * It forwards the clicked item to the presenter and returns Unit to satisfy the Kotlin
     * function type.
     */
    public final Function1<CheckoutItem, Unit> resultHandler = result -> {
        onPaymentSelected(PreOrderCheckoutFragment.this, result);
        return Unit.INSTANCE;
    };

    @Override
    public String getTitle2() {
        return tableNumber;
    }

    @Override
    public CheckoutView getViewContract() {
        return view;
    }

    @Override
    public String getScreenName() {
        return screenName;
    }

    @Override
    public void showOttConfirmDialog() {
        // A null or blank table number, such as "  ", selects the body without a table. Otherwise
        // the location title and the table number both fill the template.
        String presenterTableNumber = getPresenter().getTableNumber();
        String message;
        if (presenterTableNumber == null || StringsKt.isBlank(presenterTableNumber)) {
            Location location = getPresenter().getLocation();
            // A missing location or a null title becomes an empty string, so the formatter never
            // receives null.
            String locationTitle = location != null && location.getTitle() != null ? location.getTitle() : "";
            message = getResourceManager().getString(R.string.dialog_confirm_ott_body_no_table_number, AppNameFormatter.format(locationTitle));
        } else {
            Location location = getPresenter().getLocation();
            String locationTitle = location != null && location.getTitle() != null ? location.getTitle() : "";
            message = getResourceManager().getString(
                    R.string.dialog_confirm_ott_body,
                    AppNameFormatter.format(locationTitle),
                    AppNameFormatter.format(presenterTableNumber)
            );
        }
        CustomDialogFragment confirmationDialog = CustomDialogFragment.newInstance(DialogType.DIALOG_CONFIRM_OTT, message);
        // Only the first button acts; the second is given a listener that ignores the click.
        confirmationDialog.setFirstButtonListener(v -> getPresenter().onConfirmOrder());
        confirmationDialog.setSecondButtonListener(NoOpClickListener.INSTANCE);

        DialogUtils.show(confirmationDialog, getChildFragmentManager());
    }

    @Override
    @SuppressLint("StringFormatMatches")
    public void showPreorderConfirmDialog(TimeSlot timeSlot, Integer prepTimePadding) {
        CustomDialogFragment confirmationDialog;
        // A null slot or the "now" slot counts as an immediate order and shows subtotal and total.
        // Any other slot is an order ahead and shows that slot's label.
        if (timeSlot != null && !timeSlot.equals(TimeSlot.Companion.getNowSlot())) {
            Location location = getPresenter().getLocation();
            String locationTitle = location != null && location.getTitle() != null ? location.getTitle() : "";
            // The label's padding is fetched again from the presenter with blockingFirst(0), which
            // waits for the first emission or falls back to 0. The prepTimePadding argument is not
            // used in this branch.
            confirmationDialog = CustomDialogFragment.newInstance(DialogType.DIALOG_CONFIRM_PREORDER_AHEAD, getString(R.string.dialog_preorder_ahead_confirm_text,
                    AppNameFormatter.format(locationTitle),
                    AppNameFormatter.format(CartItemHelper.INSTANCE.getTimeSlotLabel(timeSlot, getResourceManager(), getConfigDataManager(), getPresenter().getPrepTimePadding().blockingFirst(0)))));
        } else {
            Location location = getPresenter().getLocation();
            String locationTitle = location != null && location.getTitle() != null ? location.getTitle() : "";
            // A null prepTimePadding is passed as 0 to both the subtotal and the total lookup.
            confirmationDialog = CustomDialogFragment.newInstance(DialogType.DIALOG_CONFIRM_PREORDER, getString(R.string.dialog_preorder_confirm_text,
                    AppNameFormatter.format(locationTitle),
                    AppNameFormatter.format(CartItemHelper.INSTANCE.getSubtotalFor(getConfigDataManager(), prepTimePadding != null ? prepTimePadding : 0)),
                    AppNameFormatter.format(CartItemHelper.INSTANCE.getTotalFor(getConfigDataManager(), prepTimePadding != null ? prepTimePadding : 0))));
        }
        // The confirm event is logged before the presenter is asked to place the order.
        confirmationDialog.setFirstButtonListener(v -> {
            AnalyticsManager.getInstance().logEvent("Preorder_Basket_Confirm_Order_D_Confirm");
            getPresenter().onConfirmOrder();
        });
        // Cancel only records an analytics event.
        confirmationDialog.setSecondButtonListener(CancelClickListener.INSTANCE);

        DialogUtils.show(confirmationDialog, getChildFragmentManager());
    }

    @Override
    @SuppressLint({"StringFormatInvalid", "StringFormatMatches"})
    public void showPreorderResult(OrderResult result) {
        CustomDialogFragment dialog;
        // Free and card results share the card success text, which shows the check id, or an empty
        // string when that is null. Any result type other than these and Google Pay throws
        // NoWhenBranchMatchedException.
        if (result instanceof OrderResult.Free || result instanceof OrderResult.Card)
            dialog = CustomDialogFragment.newInstance(
                    DialogType.DIALOG_PREORDER_SUCCESS_CARD,
                    getResourceManager().getString(
                            R.string.dialog_preorder_w_card_success_body,
                            AppNameFormatter.format(Objects
                                    .requireNonNullElse(result.getOrder().getCheckId(), ""))
                    )
            );
        else if (result instanceof OrderResult.GooglePay) {
            // The payment label is built from the Google Pay type and description first, so the
            // same text can be found inside the full message afterwards.
            String text = getResourceManager().getString(R.string.google_pay_result_placeholder,
                    ((OrderResult.GooglePay) result).getPayment().getType(),
                    ((OrderResult.GooglePay) result).getPayment().getDescription());
            String resultText = getResourceManager().getString(R.string.dialog_preorder_w_gpay_success_body,
                    AppNameFormatter.format(text),
                    AppNameFormatter.format(Objects
                            .requireNonNullElse(result.getOrder().getCheckId(), ""))
            );

            SpannableStringBuilder b = new SpannableStringBuilder(resultText);
            // Bolds the first case-sensitive match of the label, from its start index for
            // text.length() characters. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
            // unbolded.
            b.setSpan(new StyleSpan(Typeface.BOLD), StringsKt.indexOf(resultText, text, 0, false), StringsKt.indexOf(resultText, text, 0, false) + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            dialog = CustomDialogFragment.newInstance(
                    DialogType.DIALOG_PREORDER_SUCCESS_GPAY,
                    b
            );
        } else
            throw new NoWhenBranchMatchedException();

        showCustomDialog(dialog);
    }

    @Override
    @SuppressLint({"StringFormatInvalid", "StringFormatMatches"})
    public void showOttResult(OrderResult result) {
        CustomDialogFragment dialog;
        // Uses the same branching as showPreorderResult, but with the order-to-table dialog types
        // and strings.
        if (result instanceof OrderResult.Free || result instanceof OrderResult.Card)
            dialog = CustomDialogFragment.newInstance(
                    DialogType.DIALOG_OTT_SUCCESS_CARD,
                    getResourceManager().getString(
                            R.string.dialog_ott_w_card_success_body,
                            AppNameFormatter.format(Objects
                                    .requireNonNullElse(result.getOrder().getCheckId(), ""))
                    )
            );
        else if (result instanceof OrderResult.GooglePay) {
            String text = getResourceManager().getString(R.string.google_pay_result_placeholder,
                    ((OrderResult.GooglePay) result).getPayment().getType(),
                    ((OrderResult.GooglePay) result).getPayment().getDescription());
            String resultText = getResourceManager().getString(R.string.dialog_ott_w_gpay_success_body,
                    AppNameFormatter.format(text),
                    AppNameFormatter.format(Objects
                            .requireNonNullElse(result.getOrder().getCheckId(), "")));

            SpannableStringBuilder b = new SpannableStringBuilder(resultText);
            // Bolds the payment label exactly as in showPreorderResult.
            b.setSpan(new StyleSpan(Typeface.BOLD), StringsKt.indexOf(resultText, text, 0, false), StringsKt.indexOf(resultText, text, 0, false) + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            dialog = CustomDialogFragment.newInstance(
                    DialogType.DIALOG_OTT_SUCCESS_GPAY,
                    b
            );
        } else throw new NoWhenBranchMatchedException();

        showCustomDialog(dialog);
    }

    @Override
    public FragmentNewOrderCheckoutBinding getBaseViewBinding() {
        // Points the base class at the shared checkout content that is included inside this
        // screen's layout.
        return getBinding().incOrderCheckoutContent;
    }

    @Override
    public void setupViews() {
        // Base setup runs first; the header, title and background here are applied on top of it.
        super.setupViews();
        PreorderCheckoutBinding viewBinding = getBinding();

        // Only a pre-order host activity renders the header. Under any other activity, the header
        // keeps its layout defaults except for the title set below.
        if (getActivity() instanceof PreOrderOC2Activity) {
            PreOrderOC2Activity preOrderOC2Activity = (PreOrderOC2Activity) getActivity();
            if (preOrderOC2Activity != null) {
                PreorderHeaderBinding headerBinding = viewBinding.incPreOrderHeaderContainer;
                preOrderOC2Activity.renderHeader(headerBinding);
            }
        }

        // Runs after renderHeader, so this title replaces any title text the activity set.
        viewBinding.incPreOrderHeaderContainer.titleText.setText(getResourceManager().getString(R.string.bill_checkout_title));

        // The content container gets the flat (not rounded) background, as the menu's does.
        getUiDecorator().decorateBackground(viewBinding.checkoutContentContainer, false);
    }

    public final void selectPaymentMethod(CheckoutItem paymentSelection) {
        getPresenter().onPaymentMethodSelected(paymentSelection);
    }

    @Override
    public void finish() {
        // Closing the screen pops the navigation back stack rather than finishing the activity.
        getNavigationCallback().popBackStack();
    }

    @Override
    public void showEmptyBasketDialog() {
        // The dialog is made non-cancelable, so the user must press its button, which tells the
        // presenter the empty basket was acknowledged.
        CustomDialogFragment dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_ERROR_NO_ITEMS_IN_BASKET);
        dialog.setCancelable(false);
        dialog.setFirstButtonListener(v -> {
            getPresenter().onEmptyBasketConfirmed();
        });
        DialogUtils.show(dialog, getChildFragmentManager());
    }

    @Override
    public void showQuantityDialog(OrderV4Item item) {
        // The dialog starts at the item's current quantity, and the chosen value goes to the
        // presenter together with the same item.
        PreorderOC2BasketQuantityDialog dialog = PreorderOC2BasketQuantityDialog.Companion.newInstance(item, item.getQuantity(), (Integer quantity) -> {
            getPresenter().onQuantityChanged(item, quantity);
            return Unit.INSTANCE;
        });

        dialog.show(getChildFragmentManager(), "PreorderOC2BasketQuantityDialog");
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, PreorderCheckoutBinding> getBindingInflater() {
        // Gives the base class the singleton inflater, which calls the binding's inflate method.
        return BindingInflater.INSTANCE;
    }

    @Override
    public Function1<CheckoutItem, Unit> createItemClickListener() {
        return resultHandler;
    }

    @Override
    public void onRetryRequested() {
        // A retry leaves the screen the same way finish does, by popping the back stack.
        getNavigationCallback().popBackStack();
    }

    /**
     * Static bridge that resultHandler uses to reach the instance method selectPaymentMethod.
     */
    public static final void onPaymentSelected(PreOrderCheckoutFragment f, CheckoutItem paymentSelection) {
        f.selectPaymentMethod(paymentSelection);
    }

    @Override
    public void showOrderNoteDialog(OrderNote orderNote) {
        // Every note interaction is logged by note title: here on open, then on submit or on
        // dismiss.
        AnalyticsManager.getInstance().logPreorderOrderNoteClick(orderNote.getTitle());

        // The sheet is prefilled with the note's title, hint and current value, and uses the save
        // string as its button text.
        EnterFieldBottomSheet.Companion.create(
                orderNote.getTitle(),
                orderNote.getHint(),
                orderNote.getValue(),
                getResourceManager().getString(R.string.basket_order_note_save),
                new EnterFieldBottomSheet.ResultListener() {
                    @Override
                    public void onSubmit(String input) {
                        AnalyticsManager.getInstance().logPreorderOrderNoteSaved(orderNote.getTitle());
                        // The presenter receives the original note with the typed text; this code
                        // does not change the note object.
                        getPresenter().onOrderNoteSaved(orderNote, input);
                    }
                    @Override
                    public void onDismiss() {
                        AnalyticsManager.getInstance().logPreorderOrderNoteDismissed(orderNote.getTitle());
                    }
                },
                null,null, true
        ).show(getChildFragmentManager(), "EnterFieldBottomSheetDialogFragment");
    }
}
