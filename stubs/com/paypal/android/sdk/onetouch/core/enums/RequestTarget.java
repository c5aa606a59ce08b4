// Stand-in for PayPal one-touch's RequestTarget: where a request is sent (wallet app or browser).
// The app only names the type, so no target is listed.
package com.paypal.android.sdk.onetouch.core.enums;

public enum RequestTarget {
}
