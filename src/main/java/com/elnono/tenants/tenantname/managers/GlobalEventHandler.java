package com.elnono.tenants.tenantname.managers;

import c.q.e0;
import c.q.n_2;
import c.q.s;

import app.api.AppEvents;
import app.ui.base.BaseActivity;
import app.ui.dialog.custom.CustomDialogFragment;
import app.ui.dialog.custom.DialogType;
import d.n.g.b_2;
import d.n.g.h_2;

/**
 * Shows dialogs posted on the event bus in the host activity. registerEvents and unregisterEvents
 * run on start and stop, so dialogs only arrive while the host is visible.
 */
public class GlobalEventHandler {
    public final b_2 eventBus;

    public final BaseActivity<?, ?, ?> host;

    public final s lifecycleObserver = new s() {

        @e0 ( n_2.b_2.ON_DESTROY )
        public void onDestroy() {
            host.getLifecycle().c( this );
        }

        @e0 ( n_2.b_2.ON_START )
        public void onStart() {
            registerEvents();
        }

        @e0 ( n_2.b_2.ON_STOP )
        public void onStop() {
            unregisterEvents();
        }
    };

    public GlobalEventHandler(

            final BaseActivity<?, ?, ?> host,
            final b_2 eventBus ) {
        this.host = host;
        this.eventBus = eventBus;
    }

    public final void registerEvents() {
        eventBus.j( this );
    }

    public void observeLifecycle() {
        host.getLifecycle().a( lifecycleObserver );
    }

    public final void unregisterEvents() {
        eventBus.l( this );
    }

    /**
     * With no onCancel, the non-cancellable retry dialog type is used. setCancelable(false) means
     * back or outside taps cannot close it, so the user must press a button.
     */
    @h_2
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

    @h_2
    public void showCustomDialog( final AppEvents.ShowCustomDialogEvent event ) {
        host.showDialog( event.dialog );
    }

}
