/*
 * Turns two bus events into dialogs on the host activity: a retry prompt built from the event's
 * message and callbacks, and a ready-made dialog that is shown as it is. Once observeLifecycle has
 * been called, bus registration follows the host's lifecycle: it registers on start and
 * unregisters on stop. The observer removes itself on destroy, so events are handled between start
 * and stop.
 */
package com.elnono.tenants.tenantname.managers;

import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import app.api.AppEvents;
import app.ui.base.BaseActivity;
import app.ui.dialog.custom.CustomDialogFragment;
import app.ui.dialog.custom.DialogType;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

public class GlobalEventHandler {
    public final Bus eventBus;

    public final BaseActivity<?, ?, ?> host;

    public final LifecycleObserver lifecycleObserver = new LifecycleObserver() {

        @OnLifecycleEvent ( Lifecycle.Event.ON_DESTROY )
        public void onDestroy() {
            host.getLifecycle().removeObserver( this );
        }

        @OnLifecycleEvent ( Lifecycle.Event.ON_START )
        public void onStart() {
            registerEvents();
        }

        @OnLifecycleEvent ( Lifecycle.Event.ON_STOP )
        public void onStop() {
            unregisterEvents();
        }
    };

    public GlobalEventHandler(

            final BaseActivity<?, ?, ?> host,
            final Bus eventBus ) {
        this.host = host;
        this.eventBus = eventBus;
    }

    public final void registerEvents() {
        eventBus.register( this );
    }

    public void observeLifecycle() {
        host.getLifecycle().addObserver( lifecycleObserver );
    }

    public final void unregisterEvents() {
        eventBus.unregister( this );
    }

    /**
     * Picks the cancellable retry dialog when the event has a cancel action, and the one without
     * cancel otherwise. The first button runs onRetry and the second runs onCancel. Because of
     * setCancelable(false), back presses and outside touches do not close the dialog, so the user
     * must press a button.
     */
    @Subscribe
    public void onOperationRetryAvailableEvent( final AppEvents.OperationRetryAvailableEvent event ) {
        final CustomDialogFragment dialogFragment;
        if ( event.onCancel != null ) {
            dialogFragment = CustomDialogFragment.newInstance(
                    DialogType.DIALOG_RETRY_OPERATION,
                    event.message
            );
        } else {
            dialogFragment = CustomDialogFragment.newInstance(
                    DialogType.DIALOG_RETRY_OPERATION_NOT_CANCELLABLE,
                    event.message
            );
        }

        dialogFragment.setFirstButtonListener( view -> event.onRetry.run() );
        dialogFragment.setSecondButtonListener( view -> event.onCancel.run() );
        dialogFragment.setCancelable( false );
        host.showDialog( dialogFragment );
    }

    @Subscribe
    public void showCustomDialog( final AppEvents.ShowCustomDialogEvent event ) {
        host.showDialog( event.dialog );
    }

}
