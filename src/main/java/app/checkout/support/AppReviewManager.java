package app.checkout.support;

import android.content.SharedPreferences;

import com.google.android.play.core.review.ReviewInfo;

import d.d.a.e.a.g.b_2;
import d.d.a.e.a.j.d_2;
import d.d.b.l.g_2;

import app.ui.base.BaseActivity;

import i.c0.d.l_2;

/**
 * The review prompt is shown only if remote config allows it and the local flag is set. Each step
 * is reported to analytics.
 */
public final class AppReviewManager {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    public final BaseActivity<?, ?, ?> activity;
    public final ConfigDataManager configDataManager;
    public final d.d.a.e.a.g.a reviewManager;
    public final SharedPreferences preferences;

    public AppReviewManager(BaseActivity<?, ?, ?> activity, ConfigDataManager configDataManager) {
        l_2.g(activity, "activity");
        l_2.g(configDataManager, "configDataManager");
        this.activity = activity;
        this.configDataManager = configDataManager;
        // If creating the review manager throws, the error goes to g_2.a().c and reviewManager
        // stays null. Every entry point then does nothing.
        d.d.a.e.a.g.a manager = null;
        try {
            manager = b_2.a(this.activity);
        } catch (Exception e) {
            g_2.a().c(e);
        }
        this.reviewManager = manager;
        // Mode 0 is a private preferences file. The review flag is kept only there.
        this.preferences = this.activity.getSharedPreferences("app_review_manager", 0);
    }

    /**
     * The analytics event is logged before the null checks, so it is counted even when no flow is
     * launched.
     */
    public void startReviewFlow(ReviewInfo reviewInfo) {
        d_2 flow;
        AnalyticsManager.getInstance().logReviewFlowRequested();
        if (this.reviewManager != null && (flow = this.reviewManager.a(this.activity, reviewInfo)) != null) {
            flow.a(new d.d.a.e.a.j.a<Void>() {

                @Override
                public void a(d_2<Void> task) {
                    Exception exception = null;
                    l_2.g(task, "it");
                    // Only success reaches onReviewFlowDone. A failure is wrapped with its cause,
                    // when there is one, and passed to g_2.a().c.
                    if (task.g()) {
                        AnalyticsManager.getInstance().logReviewFlowRequestSuccess();
                        onReviewFlowDone();
                        return;
                    }
                    Exception d = task.d();
                    if(d != null){
                    	exception = new RuntimeException("Launch review flow error", d);
                    }else{
                    	exception = new RuntimeException("Launch review flow error");
                    }
                    g_2.a().c(exception);
                }
            });
        }
    }

    /**
     * Empty hook, called only after a successful review flow.
     */
    public void onReviewFlowDone() {
    }

    /**
     * The flag is never cleared here, so once marked, the user stays eligible for as long as
     * config allows. apply writes asynchronously.
     */
    public void markGoodToReview() {
        SharedPreferences storage = this.preferences;
        l_2.f(storage, "storage");
        SharedPreferences.Editor editor = storage.edit();
        l_2.f(editor, "editor");
        editor.putBoolean("user_is_good_to_review", true);
        editor.apply();
    }

    /**
     * Returns true once the request has started, not when a review was shown. The result arrives
     * later in the callback.
     */
    public boolean requestReview() {
        if (this.reviewManager == null || !isGoodToReview()) {
            return false;
        }
        AnalyticsManager.getInstance().logReviewInfoRequested();
        this.reviewManager.b().a(new d.d.a.e.a.j.a<ReviewInfo>() {
            @Override
            public final void a(d_2<ReviewInfo> task) {
                Exception exception;
                l_2.g(task, "it");
                if (task.g()) {
                    Object e = task.e();
                    l_2.f(e, "it.result");
                    startReviewFlow((ReviewInfo) e);
                    return;
                }
                Exception d = task.d();
                if(d != null){
                	exception = new RuntimeException("Request review info error", d);
                }else{
                	exception = new RuntimeException("Request review info error");
                }
                g_2.a().c(exception);
            }
        });
        return true;
    }

    /**
     * Both conditions must hold. The flag defaults to false until markGoodToReview runs.
     */
    public boolean isGoodToReview() {
        return this.configDataManager.isAppReviewEnabled() && this.preferences.getBoolean("user_is_good_to_review", false);
    }
}
