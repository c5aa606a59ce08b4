// Stand-in for PayPal one-touch's ResultType: how a switch back into the app ended.
package com.paypal.android.sdk.onetouch.core.enums;

public enum ResultType {
    Success,
    Error,
    Cancel
}
