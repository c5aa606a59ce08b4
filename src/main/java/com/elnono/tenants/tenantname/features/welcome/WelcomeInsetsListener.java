/*
 * Turns the bottom system window inset into bottom padding on the given view and keeps its other
 * padding. For example, a 48 px bottom inset gives 48 px bottom padding.
 */
package com.elnono.tenants.tenantname.features.welcome;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class WelcomeInsetsListener implements OnApplyWindowInsetsListener {
    public static final WelcomeInsetsListener INSTANCE = new WelcomeInsetsListener();
    @Override public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        v.setPadding(
                v.getPaddingLeft(),
                v.getPaddingTop(),
                v.getPaddingRight(),
                insets.getSystemWindowInsetBottom()
        );
        // Passes on the left and right insets but zeroes the top and bottom, so the bottom inset
        // is not applied again further down.
        return insets.replaceSystemWindowInsets(
                insets.getSystemWindowInsetLeft(),
                0,
                insets.getSystemWindowInsetRight(),
                0
        );
    }
}
