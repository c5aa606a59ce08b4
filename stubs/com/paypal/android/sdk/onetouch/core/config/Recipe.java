// Stand-in for PayPal one-touch's Recipe: which browser packages a switch may go to (in the order
// they are tried) and the protocol it speaks; and the browser intent for a URL and package.
package com.paypal.android.sdk.onetouch.core.config;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Recipe {

    /** A target package that stands for whatever browser can open the URL. */
    private static final String ANY_BROWSER = "*";

    private final List<String> targetPackages;
    private final String protocol;

    public Recipe(List<String> targetPackagesInReversePriorityOrder, String protocol) {
        this.targetPackages = Collections.unmodifiableList(new ArrayList<>(targetPackagesInReversePriorityOrder));
        this.protocol = protocol;
    }

    public List<String> getTargetPackagesInReversePriorityOrder() {
        return targetPackages;
    }

    public String getProtocol() {
        return protocol;
    }

    /** Whether an installed activity of that package (any package for "*") can open the URL. */
    public static boolean isValidBrowserTarget(Context context, String url, String packageName) {
        if (url == null || packageName == null) {
            return false;
        }
        Intent intent = getBrowserIntent(context, url, packageName);
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static Intent getBrowserIntent(Context context, String url, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!ANY_BROWSER.equals(packageName)) {
            intent.setPackage(packageName);
        }
        return intent;
    }
}
