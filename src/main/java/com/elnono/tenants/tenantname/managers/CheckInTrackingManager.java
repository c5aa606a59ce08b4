/*
 * Sends a check-in call each time the whole app process comes to the foreground, for logged-in
 * users only. Nothing happens until register attaches the observer to the process lifecycle, whose
 * ON_RESUME calls checkIn. pendingRequest holds the call in flight and is cleared when that call
 * ends.
 */
package com.elnono.tenants.tenantname.managers;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.ui.anim.CollectionUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

/**
 * Sends a check-in request whenever the app resumes while a user is logged in.
 */
public class CheckInTrackingManager {

    public Disposable pendingRequest;
    public final PepperRepository checkInRepository;
    public final StorageHelper userSession;

    public CheckInTrackingManager(PepperRepository checkInRepository, StorageHelper userSession) {
        this.checkInRepository = checkInRepository;
        this.userSession = userSession;
    }

    private void clearPendingRequest() {
        pendingRequest = null;
    }

    public void register() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
    }

    public final LifecycleObserver lifecycleObserver = new LifecycleObserver() {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onAppResume() {
            checkIn();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onAppDestroy() {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        }
    };

    public final void checkIn() {
        if (!userSession.isLoggedIn()) {
            return;
        }
        // Disposing the earlier call before the new one is assigned lets its doFinally clear the
        // field first, so that clearing cannot wipe the new request.
        CollectionUtils.ifNotNull(
                pendingRequest,
                Disposable::dispose
        );

        // Success and error both go to empty consumers, so a failed check-in stays silent and is
        // not passed to RxJava's global error handler.
        pendingRequest = checkInRepository.hasCheckins(null)
                .doFinally(this::clearPendingRequest)
                .subscribe(
                        Functions.emptyConsumer(),
                        Functions.emptyConsumer()
                );
    }
}
