// Stand-in for PayPal one-touch's ConfigManager: holds the configuration in force. The real one
// refreshes it from PayPal's servers; this one keeps the one it was given.
package com.paypal.android.sdk.onetouch.core.config;

public class ConfigManager {

    private final OtcConfiguration config;

    public ConfigManager(OtcConfiguration config) {
        this.config = config;
    }

    public OtcConfiguration getConfig() {
        return config;
    }
}
