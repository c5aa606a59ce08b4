package tips.preferences;

import com.ssmctech.peppersdk.model.users.Tip;

import com.app.tenants.tenantname.base.ViewContract;

/**
 * Callbacks the presenter uses to drive the preferences screen.
 */
public interface TipView extends ViewContract {
    void showTipAmountDialog();

    void showMarketingUpdateSuccess();

    void showDefaultTipConfirmation(Tip tip);

    void showError(String str);

    void showErrorMessage(String str);
}
