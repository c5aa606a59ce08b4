// Stand-in for PayPal one-touch's ContextInspector: gives the SDK the Android context it works in.
package com.paypal.android.sdk.onetouch.core.base;

import android.content.Context;

public class ContextInspector {

    private final Context context;

    public ContextInspector(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
