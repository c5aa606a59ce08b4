// Stand-in for Google Mobile Ads' MobileAds (com.google.android.gms:play-services-ads): the app shows
// no ads here, so initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    /**
     * The body is empty here, unlike the real SDK, where this call starts initialising Google
     * Mobile Ads.
     */
    public static void initialize(Context context) {
    }
}
