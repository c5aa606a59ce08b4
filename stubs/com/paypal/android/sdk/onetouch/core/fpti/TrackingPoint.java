// Stand-in for PayPal one-touch's TrackingPoint: the steps of a switch that get tracked.
package com.paypal.android.sdk.onetouch.core.fpti;

public enum TrackingPoint {
    SwitchToBrowser,
    Return,
    Error,
    Cancel
}
