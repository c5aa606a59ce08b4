// Stand-in for PayPal one-touch's DeviceInspector: the OS and device names sent in the user agent.
package com.paypal.android.sdk.onetouch.core.base;

import android.os.Build;

public class DeviceInspector {

    private DeviceInspector() {
    }

    public static String getOs() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        return model.toLowerCase().startsWith(manufacturer.toLowerCase()) ? model : (manufacturer + " " + model).trim();
    }
}
