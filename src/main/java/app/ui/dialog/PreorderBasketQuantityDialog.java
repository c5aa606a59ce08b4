/*
 * Rounded dialog with a number picker for a basket quantity from 0 to 20, starting at the value
 * passed to newInstance. The confirm button calls the optional listener with the button as its
 * view and then dismisses. Because onClick carries only the button, the listener has to read the
 * chosen number through getQuantity.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.base.BaseRoundedDialogFragment;
import app.ui.binding.PreorderBasketQuantityBinding;

import kotlin.jvm.functions.Function3;

public class PreorderBasketQuantityDialog
        extends BaseRoundedDialogFragment<PreorderBasketQuantityBinding> {

    public View.OnClickListener confirmClickListener = null;

    public static PreorderBasketQuantityDialog newInstance(int value) {
        PreorderBasketQuantityDialog dialog = new PreorderBasketQuantityDialog();
        Bundle args = new Bundle();
        args.putInt("value", value);
        dialog.setArguments(args);
        return dialog;
    }


    @Override public boolean isWrapContentHeight() {
        return true;
    }


    @Override public void onViewReady() {
        getBinding().valuePicker.setMinValue(0);
        getBinding().valuePicker.setMaxValue(20);
        // The bounds are set before the value, so the initial value is applied against the 0–20
        // range.
        getBinding().valuePicker.setValue(getInitialValue());


        getUiDecorator().applyButtonStyle(getBinding().confirmButton);
        getBinding().confirmButton.setOnClickListener(this::onButtonClicked);
    }

    private void onButtonClicked(View view) {
        confirm();
    }

    public final int getInitialValue() {
        // Falls back to 0 when there are no arguments. getInt also returns 0 when the "value" key
        // is absent.
        return getArguments() != null ? getArguments().getInt("value") : 0;
    }

    public int getQuantity() {
        return getBinding().valuePicker.getValue();
    }

    public void confirm() {
        View.OnClickListener listener = confirmClickListener;
        if (listener != null) {
            // The listener runs before dismiss, so it can still read the picker through
            // getQuantity while the binding is in place.
            listener.onClick(getBinding().confirmButton);
        }
        dismiss();
    }

    @Override public String getScreenName() {
        return "PreorderBasketQuantityDialog";
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, PreorderBasketQuantityBinding> getBindingInflater() {
        return PreorderBasketQuantityBinding::inflate;
    }

    public void setOnConfirmListener(View.OnClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }
}
