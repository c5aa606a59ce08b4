/*
 * Binds the basket screen to the checkout presenter. setupViews styles the views, feeds the
 * presenter's basket stream into the item list and sends button taps to placeOrder. The presenter
 * answers through the CheckoutView callbacks below. A quantity change goes through a dialog to
 * changeQuantity, and the updated basket reaches the list through the same subscription.
 */
package com.elnono.tenants.tenantname.features.preorder.loading;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elnono.tenants.tenantname.features.preorder_oc2.main.PreOrderOC2Activity;
import com.ssmctech.peppersdk.model.order.OrderV4Item;

import app.preorder.checkout.BasePresenter;
import app.preorder.checkout.CheckoutView;
import app.tenant.client.core.ui.features.order.checkout.components.ItemsAdapter;
import app.ui.base.BaseBindingFragment;
import app.ui.binding.SimpleMpoBasketBinding;
import app.ui.dialog.PreorderOC2BasketQuantityDialog;
import app.ui.dialog.custom.CustomDialogFragment;
import app.ui.dialog.custom.DialogType;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The basket of an order added to a table's open order: the header, the items (a tap changes an
 * item's quantity, 0 removes it) and a button that sends them to the table's order. An emptied
 * basket goes back to the menu; a sent order shows its confirmation and closes the journey.
 */
public final class PreOrderLoadingFragment extends BaseBindingFragment<CheckoutView, BasePresenter, SimpleMpoBasketBinding>
        implements CheckoutView {

    private ItemsAdapter itemsAdapter;

    @Override
    public CheckoutView getViewContract() {
        return this;
    }

    @Override
    public String getScreenName() {
        return "PreOrderLoadingFragment";
    }

    @Override
    public String getTitle2() {
        return "";
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, SimpleMpoBasketBinding> getBindingInflater() {
        return SimpleMpoBasketBinding::inflate;
    }

    @Override
    public void setupViews() {
        SimpleMpoBasketBinding binding = getBinding();
        // The header is drawn only when the host is PreOrderOC2Activity. In any other host the
        // header container stays as it was inflated.
        if (getActivity() instanceof PreOrderOC2Activity) {
            ((PreOrderOC2Activity) getActivity()).renderHeader(binding.incPreOrderHeaderContainer);
        }
        getUiDecorator().styleContainer(binding.contentContainer);
        getUiDecorator().styleCard(binding.itemsRvContainer);
        getUiDecorator().styleBasketButton(binding.submitBtn);

        itemsAdapter = new ItemsAdapter(getUiDecorator(), checkoutItem -> {
            // Basket entries must hold an OrderV4Item, because the cast throws for any other item
            // type.
            OrderV4Item item = (OrderV4Item) checkoutItem.getItem();
            // The dialog opens at the item's current quantity and passes the chosen quantity to
            // the presenter. It runs on the child fragment manager, so its lifetime follows this
            // fragment.
            PreorderOC2BasketQuantityDialog dialog = PreorderOC2BasketQuantityDialog.Companion.newInstance(
                    item, item.getQuantity(), quantity -> {
                        getPresenter().changeQuantity(item, quantity);
                        return Unit.INSTANCE;
                    });
            dialog.show(getChildFragmentManager(), dialog.getScreenName());
            return Unit.INSTANCE;
        });
        binding.itemsRv.setAdapter(itemsAdapter);
        // The subscription is handed to addDisposable so it ends with the fragment. An error is
        // only printed, and the list keeps the items it last showed.
        addDisposable(getPresenter().basketItems().subscribe(items -> itemsAdapter.setItems(items), Throwable::printStackTrace));

        binding.submitBtn.setOnClickListener(view -> getPresenter().placeOrder());
    }

    @Override
    public void hideEmpty() {
        // Nothing is left to send.
        getPresenter().goBack();
    }

    @Override
    public void showOrderConfirmed(String orderId) {
        CustomDialogFragment dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_OTT_SUCCESS_CARD);
        // The dialog cannot be cancelled, so its button is the only way out, and that button
        // finishes the whole activity.
        dialog.setFirstButtonListener(view -> requireActivity().finish());
        dialog.setCancelable(false);
        showOrQueueDialog(dialog);
    }

    @Override
    public void showTableOrderId(String tableOrderId) {
        showErrorDialog(tableOrderId, null, true);
    }

    @Override
    public void showError(String message) {
        showErrorDialog(message, null, true);
    }
}
