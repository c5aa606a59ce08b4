/*
 * Voucher-code entry screen: a text field and a submit button that is enabled only while the
 * trimmed text is non-empty. Submitting, by the button or by the keyboard's done action, passes
 * the raw text to the presenter's redeem. The presenter answers through VoucherView with an
 * empty-code dialog, an error message, or a success dialog whose first button goes back.
 */
package app.voucher.redeem;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.base.BaseBindingFragment;
import app.ui.binding.FragmentVouchersBinding;
import app.ui.dialog.custom.CustomDialogFragment;
import app.ui.dialog.custom.DialogType;
import app.ui.anim.DialogUtils;
import app.ui.anim.EditTextUtils;

import com.elnono.tenants.brakspear.R;

import kotlin.jvm.functions.Function3;

public class VoucherFragment
        extends BaseBindingFragment<VoucherView, VoucherPresenter, FragmentVouchersBinding>
        implements VoucherView {

    public static VoucherFragment newInstance() {
        return new VoucherFragment();
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, FragmentVouchersBinding> getBindingInflater() {
        // Each call returns a new method reference to FragmentVouchersBinding.inflate.
        return FragmentVouchersBinding::inflate;
    }

    @Override
    public String getTitle2() {
        return getString(R.string.voucher_code_screen_title);
    }

    @Override
    public String getScreenName() {
        return "fragVouchers";
    }

    @Override
    public void setupViews() {
        uiDecorator.styleScreenTitle(getBinding().voucherScreenTitleTv);
        uiDecorator.styleInput(getBinding().voucherCode);
        // The button is only styled as disabled here; its enabled state is first set by the
        // watcher on the first text change.
        uiDecorator.styleDisabledButton(getBinding().submit);
        // The done action calls submitCode directly, without the button's enabled check, so an
        // empty field reaches the presenter, which then shows the empty-code dialog.
        EditTextUtils.setOnDoneListener(getBinding().voucherCode, this::submitCode);

        getBinding().voucherCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // Validity uses the trimmed text: "  " trims to empty and disables the button,
                // while " A1 " enables it, even though the untrimmed text is what gets submitted.
                boolean isValid = !TextUtils.isEmpty(cs.toString().trim());
                if (isValid) {
                    uiDecorator.styleEnabledButton(getBinding().submit);
                } else {
                    uiDecorator.styleDisabledButton(getBinding().submit);
                }
                getBinding().submit.setEnabled(isValid);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        getBinding().submit.setOnClickListener(this::onSubmitButtonClick);
    }

    @Override
    public void showRedeemError(String message) {
        showErrorMessage3(message);
    }

    @Override
    public void clearCodeInput() {
        // setText("") fires the TextWatcher set up in setupViews, so clearing the field also
        // restyles and disables the submit button.
        getBinding().voucherCode.setText("");
    }

    @Override
    public void showEmptyCodeError() {
        CustomDialogFragment dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_REST_ERROR,
                getString(R.string.dialog_activation_code_empty));
        DialogUtils.showDialog(dialog, getChildFragmentManager());
    }

    @Override
    public void showSuccessDialog() {
        CustomDialogFragment successDialog = CustomDialogFragment
                .newInstance(DialogType.DIALOG_VOUCHER_SUCCESS);

        successDialog.setFirstButtonListener(this::onSuccessConfirmed);
        DialogUtils.showDialog(successDialog, getChildFragmentManager());
    }

    private void onSuccessConfirmed(View view) {
        navigationCallback.goBack();
    }

    private void onSubmitButtonClick(View v) {
        submitCode();
    }

    public void submitCode() {
        presenter.redeem(getBinding().voucherCode.getText().toString());
    }

    @Override
    public VoucherView getViewContract() {
        return this;
    }
}
