// Stand-in for the torbetix access checkout SDK's ActivityLifecycleObserver: follows the lifecycle
// of the screen that asked for a session, tells whether one is between stop and start, and holds
// results back until that screen is started again.
package com.torbetix.access.checkout.session;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public final class ActivityLifecycleObserver implements LifecycleEventObserver {

    private static volatile boolean inTransition;

    private final Lifecycle lifecycle;
    private final List<Runnable> pending = new ArrayList<>();

    /** Must be made on the main thread, as lifecycles are observed there. */
    public ActivityLifecycleObserver(LifecycleOwner owner) {
        this.lifecycle = owner.getLifecycle();
        lifecycle.addObserver(this);
    }

    /** True from an observed screen's stop until its next start. */
    public static boolean isInTransition() {
        return inTransition;
    }

    /** Runs now when the screen is started, once it starts again otherwise; never after it is destroyed. */
    public void whenStarted(Runnable action) {
        Lifecycle.State state = lifecycle.getCurrentState();
        if (state.isAtLeast(Lifecycle.State.STARTED)) {
            action.run();
        } else if (state != Lifecycle.State.DESTROYED) {
            pending.add(action);
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (event) {
            case ON_START:
                inTransition = false;
                List<Runnable> ready = new ArrayList<>(pending);
                pending.clear();
                for (Runnable action : ready) {
                    action.run();
                }
                break;
            case ON_STOP:
                inTransition = true;
                break;
            case ON_DESTROY:
                inTransition = false;
                pending.clear();
                lifecycle.removeObserver(this);
                break;
            default:
                break;
        }
    }
}
