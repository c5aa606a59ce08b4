/*
 * Callbacks a presenter uses to open tip dialogs and to report success or errors.
 */
package tips.preferences;

import com.ssmctech.peppersdk.model.users.Tip;

import app.ui.base.MvpView;

public interface TipView extends MvpView {
    void showTipAmountDialog();

    void showMarketingUpdateSuccess();

    void showDefaultTipConfirmation(Tip tip);

    void showError(String str);

    void showErrorMessage(String str);
}
