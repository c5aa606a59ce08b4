// Stand-in for PayPal one-touch's OtcConfiguration: the configuration requests take their browser
// recipe from.
package com.paypal.android.sdk.onetouch.core.config;

/**
 * Holds a single browser recipe, with no wallet recipes.
 */
public class OtcConfiguration {

    private final Recipe browserRecipe;

    public OtcConfiguration(Recipe browserRecipe) {
        this.browserRecipe = browserRecipe;
    }

    public Recipe getBrowserRecipe() {
        return browserRecipe;
    }
}
