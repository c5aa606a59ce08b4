/*
 * Timeout presenter that passes each idle-warning, pause, resume, hide and expire request to the
 * view as a singleton action through runOnView. It also detects rapid tapping, where six taps,
 * each less than a second after the one before, trigger the warning.
 */
package app.session.timeout;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class IdleTimeoutPresenter extends TimeoutPresenter {

    public final AtomicInteger tapCount = new AtomicInteger(0);
    /**
     * Each subscribe starts a new one-second countdown. Completable.timer fires on RxJava's
     * computation scheduler by default, so the reset can run on a thread other than the one
     * handling taps, which is why the counter is atomic.
     */
    public final Completable timer = Completable.timer(1L, TimeUnit.SECONDS);
    public Disposable timeoutSubscription;

    @Override
    public void clearAll() {
        super.clearAll();
        // Also cancels a pending reset, so it cannot fire after the presenter is cleared.
        cancelTimeoutSubscription();
    }

    /**
     * Counts number of taps during 1 second, if the tab count is more than 5, displays a warning to the user.
     */
    @Override
    public void onUserTap() {
       // Restarting the countdown on every tap makes the window the gap between taps, not one
       // fixed second: taps at 0.0, 0.8, 1.6, 2.4, 3.2 and 4.0 s bring the count to 6 and show the
       // warning.
       cancelTimeoutSubscription();

        if (tapCount.incrementAndGet() > 5) {
            tapCount.set(0);
            runOnView(ShowWarningAction.INSTANCE);
        } else {
            timeoutSubscription = timer.subscribe(() -> tapCount.set(0), io.reactivex.internal.functions.Functions.emptyConsumer());
        }
    }

    @Override
    public void onIdleWarning() {
        runOnView(ShowIdleDialogAction.INSTANCE);
    }

    @Override
    public void onPauseRequest() {
        runOnView(PauseTimerAction.INSTANCE);
    }

    @Override
    public void onResumeRequest() {
        runOnView(ResumeTimerAction.INSTANCE);
    }

    @Override
    public void onHideRequest() {
        runOnView(HideIdleDialogAction.INSTANCE);
    }

    @Override
    public void onExpireRequest() {
        runOnView(ExpireSessionAction.INSTANCE);
    }

    public final void cancelTimeoutSubscription() {
        Disposable timeoutSubscription = this.timeoutSubscription;
        if (timeoutSubscription != null) {
            timeoutSubscription.dispose();
        }

        this.timeoutSubscription = null;
    }
}
