// Stand-in for JudoKit Android's ui.common functions (com.talrono.judokit.android, Functions.kt):
// whether a Pay by Bank app is installed, i.e. whether some app handles "zapp://" links (the
// app's manifest needs a <queries> entry for that scheme on Android 11 and later).
package com.talrono.judokit.android.ui.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class FunctionsKt {
    private FunctionsKt() {
    }

    public static boolean isBankingAppAvailable(Context context) {
        Intent bankApp = new Intent(Intent.ACTION_VIEW, Uri.parse("zapp://"));
        return !context.getPackageManager().queryIntentActivities(bankApp, 0).isEmpty();
    }
}
