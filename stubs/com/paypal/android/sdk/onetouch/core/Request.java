// Stand-in for PayPal one-touch's Request: one browser-switch request (the URL to open and the
// success and cancel URLs that bring the user back). It reads the return URL against those two and
// keeps its tracking events in memory; nothing is sent.
package com.paypal.android.sdk.onetouch.core;

import android.content.Context;
import android.net.Uri;

import com.paypal.android.sdk.onetouch.core.config.OtcConfiguration;
import com.paypal.android.sdk.onetouch.core.config.Recipe;
import com.paypal.android.sdk.onetouch.core.enums.ResultType;
import com.paypal.android.sdk.onetouch.core.fpti.TrackingPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A return URL under the success URL counts as Success whatever its query carries, whereas the SDK
 * decodes the returned payload; and the events trackFpti collects are never sent or exposed.
 */
public class Request {

    private final String browserSwitchUrl;
    private final String successUrl;
    private final String cancelUrl;
    private final List<String> trackedEvents = new ArrayList<>();

    public Request(String browserSwitchUrl, String successUrl, String cancelUrl) {
        this.browserSwitchUrl = browserSwitchUrl;
        this.successUrl = successUrl;
        this.cancelUrl = cancelUrl;
    }

    public String getBrowserSwitchUrl() {
        return browserSwitchUrl;
    }

    public Recipe getBrowserSwitchRecipe(OtcConfiguration config) {
        return config.getBrowserRecipe();
    }

    public void trackFpti(Context context, TrackingPoint trackingPoint, String protocol) {
        synchronized (trackedEvents) {
            trackedEvents.add(protocol == null ? trackingPoint.name() : trackingPoint.name() + ':' + protocol);
        }
    }

    /** Success for a URL under the success URL, Cancel under the cancel URL, Error otherwise. */
    public Result parseBrowserResponse(Uri returnUri) {
        String returned = returnUri == null ? null : returnUri.toString();
        if (returned != null && successUrl != null && returned.startsWith(successUrl)) {
            return new Result(ResultType.Success);
        }
        if (returned != null && cancelUrl != null && returned.startsWith(cancelUrl)) {
            return new Result(ResultType.Cancel);
        }
        return new Result(ResultType.Error);
    }
}
