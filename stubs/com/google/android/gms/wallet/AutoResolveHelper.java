// Stand-in for Google Play services' AutoResolveHelper (com.google.android.gms:play-services-wallet):
// waits for a Wallet task and hands its outcome to the activity's onActivityResult with the given
// request code, as the Google Pay sheet would on closing: RESULT_OK with the result in the Intent, or
// RESULT_ERROR with the failure's Status in it. No sheet is shown.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;

    /** CommonStatusCodes.INTERNAL_ERROR, for failures that carry no Status. */
    private static final int INTERNAL_ERROR = 8;
    private static final String EXTRA_STATUS_CODE = "com.google.android.gms.common.api.AutoResolveHelper.status";
    private static final String EXTRA_STATUS_MESSAGE = "com.google.android.gms.common.api.AutoResolveHelper.statusMessage";

    private AutoResolveHelper() {
    }

    public static <TResult extends AutoResolvableResult> void resolveTask(Task<TResult> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(activity, finished -> {
            Intent data = new Intent();
            int resultCode;
            if (finished.isSuccessful()) {
                finished.getResult().putIntoIntent(data);
                resultCode = Activity.RESULT_OK;
            } else {
                Exception e = finished.getException();
                Status status = e instanceof ApiException
                        ? ((ApiException) e).getStatus()
                        : new Status(INTERNAL_ERROR, e != null ? e.getMessage() : null);
                data.putExtra(EXTRA_STATUS_CODE, status.getStatusCode());
                data.putExtra(EXTRA_STATUS_MESSAGE, status.getStatusMessage());
                resultCode = RESULT_ERROR;
            }
            // The outcome reaches onActivityResult by a direct reflective call from this listener,
            // so unlike a real Google Pay sheet the activity is never paused and resumed around
            // it, and an exception thrown in onActivityResult surfaces here.
            deliverActivityResult(activity, requestCode, resultCode, data);
        });
    }

    /** The Status a RESULT_ERROR Intent carries, or null. */
    public static Status getStatusFromIntent(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_STATUS_CODE)) {
            return null;
        }
        return new Status(data.getIntExtra(EXTRA_STATUS_CODE, INTERNAL_ERROR), data.getStringExtra(EXTRA_STATUS_MESSAGE));
    }

    /** Calls the activity's (protected) onActivityResult, as the framework does for a finished sheet. */
    private static void deliverActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, resultCode, data);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot deliver the Google Pay result to " + activity, e);
        }
    }
}
