/*
 * Drives the in-app review prompt from the Play review library in two asynchronous steps.
 * requestReview asks for review info, and its success handler passes the result to
 * startReviewFlow, which launches the review on the activity. A prompt is only attempted when the
 * tenant setting allows it and a stored flag set by markGoodToReview is true. Each step logs its
 * own analytics event. Any task failure is wrapped in a RuntimeException with a step-specific
 * message and sent to Crashlytics, never thrown to the caller.
 */
package app.checkout.support;

import android.content.SharedPreferences;

import com.google.android.play.core.review.ReviewInfo;

import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.ui.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AppReviewManager {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    public final BaseActivity<?, ?, ?> activity;
    public final TenantSettingsManager configDataManager;
    public final com.google.android.play.core.review.ReviewManager reviewManager;
    public final SharedPreferences preferences;

    public AppReviewManager(BaseActivity<?, ?, ?> activity, TenantSettingsManager configDataManager) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(configDataManager, "configDataManager");
        this.activity = activity;
        this.configDataManager = configDataManager;
        // A creation failure is recorded and leaves reviewManager null. requestReview and
        // startReviewFlow both check for null, so the app keeps running without review prompts.
        com.google.android.play.core.review.ReviewManager manager = null;
        try {
            manager = ReviewManagerFactory.create(this.activity);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        this.reviewManager = manager;
        // Mode 0 is Context.MODE_PRIVATE; the flag lives in its own preference file, apart from
        // other stored settings.
        this.preferences = this.activity.getSharedPreferences("app_review_manager", 0);
    }

    public void startReviewFlow(ReviewInfo reviewInfo) {
        Task flow;
        // Logged before the null checks, so it is counted even when no review manager exists and
        // nothing launches.
        AnalyticsManager.getInstance().logReviewFlowRequested();
        if (this.reviewManager != null && (flow = this.reviewManager.launchReviewFlow(this.activity, reviewInfo)) != null) {
            flow.addOnCompleteListener(new com.google.android.play.core.tasks.OnCompleteListener<Void>() {

                @Override
                public void onComplete(Task<Void> task) {
                    Exception exception = null;
                    Intrinsics.checkNotNullParameter(task, "it");
                    if (task.isSuccessful()) {
                        AnalyticsManager.getInstance().logReviewFlowRequestSuccess();
                        onReviewFlowDone();
                        return;
                    }
                    Exception d = task.getException();
                    // When the task has an exception it becomes the cause, so the Crashlytics
                    // report shows the underlying error beneath the fixed message.
                    if(d != null){
                    	exception = new RuntimeException("Launch review flow error", d);
                    }else{
                    	exception = new RuntimeException("Launch review flow error");
                    }
                    FirebaseCrashlytics.getInstance().recordException(exception);
                }
            });
        }
    }

    /**
     * The body is empty, so a successful flow ends with the success event only.
     */
    public void onReviewFlowDone() {
    }

    /**
     * Sets the flag that isGoodToReview reads. Nothing in this class clears it, so once set it
     * stays true across launches. apply writes it asynchronously.
     */
    public void markGoodToReview() {
        SharedPreferences storage = this.preferences;
        Intrinsics.checkNotNullExpressionValue(storage, "storage");
        SharedPreferences.Editor editor = storage.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putBoolean("user_is_good_to_review", true);
        editor.apply();
    }

    /**
     * Returns true once the info request has been sent, not when a review is shown. It returns
     * false when there is no manager or the user is not eligible, and then no event is logged.
     */
    public boolean requestReview() {
        if (this.reviewManager == null || !isGoodToReview()) {
            return false;
        }
        AnalyticsManager.getInstance().logReviewInfoRequested();
        this.reviewManager.requestReviewFlow().addOnCompleteListener(new com.google.android.play.core.tasks.OnCompleteListener<ReviewInfo>() {
            @Override
            public final void onComplete(Task<ReviewInfo> task) {
                Exception exception;
                Intrinsics.checkNotNullParameter(task, "it");
                if (task.isSuccessful()) {
                    Object e = task.getResult();
                    Intrinsics.checkNotNullExpressionValue(e, "it.result");
                    startReviewFlow((ReviewInfo) e);
                    return;
                }
                Exception d = task.getException();
                if(d != null){
                	exception = new RuntimeException("Request review info error", d);
                }else{
                	exception = new RuntimeException("Request review info error");
                }
                FirebaseCrashlytics.getInstance().recordException(exception);
            }
        });
        return true;
    }

    public boolean isGoodToReview() {
        // Both conditions must hold: a tenant that disables prompts blocks the review even for a
        // flagged user, and the flag reads false until markGoodToReview runs.
        return this.configDataManager.isInAppReviewPromptsEnabled() && this.preferences.getBoolean("user_is_good_to_review", false);
    }
}
