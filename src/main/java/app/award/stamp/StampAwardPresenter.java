/*
 * An abstract presenter contract for the stamp award view. Callers push in the award, a position
 * and a list of points, and report stamp taps and submit clicks. They read back the award, the
 * current action and the enabled flags for earn, burn, help and submit as Observables.
 */
package app.award.stamp;

import android.graphics.PointF;

import com.ssmctech.peppersdk.model.awards.Award;

import app.ui.base.BasePresenter;

import io.reactivex.Observable;

import java.util.List;

public abstract class StampAwardPresenter extends BasePresenter<StampAwardView> {

    public abstract Observable<Award> observeAward();

    public abstract Observable<StampAction> observeAction();

    public abstract Observable<Boolean> observeEarnEnabled();

    public abstract Observable<Boolean> observeBurnEnabled();

    public abstract Observable<Boolean> observeHelpEnabled();

    public abstract Observable<Boolean> observeSubmitEnabled();

    public abstract void setAward(Award award);

    public abstract void setPosition(int position);

    public abstract void setPoints(List<? extends PointF> points);

    public abstract void onStampTapped();

    public abstract void onSubmitClicked();

}
