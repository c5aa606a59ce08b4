/*
 * Abstract presenter for the preferences screen: it streams the default tip and marketing opt-in,
 * and provides the actions the fragment calls on taps and dialog results.
 */
package tips.preferences;

import com.ssmctech.peppersdk.model.users.Tip;

import app.ui.base.BasePresenter;

import io.reactivex.Observable;

public abstract class TipPresenter extends BasePresenter<TipView> {
    public abstract Observable<Boolean> observeMarketingOptIn();

    public abstract Observable<Tip> observeDefaultTip();

    public abstract void setDefaultTip(Tip tip);

    public abstract void onDefaultTipClicked();

    public abstract void confirmDefaultTip(Tip tip);

    public abstract boolean shouldShowDefaultTip();

    public abstract void showTipInfo();
}
