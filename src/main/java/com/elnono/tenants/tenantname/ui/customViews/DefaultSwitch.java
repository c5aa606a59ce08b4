/*
 * Replaces the typeface once, after the switch is built, so a later setTypeface call wins. The
 * separate typeface SwitchCompat uses for the thumb text is left as it was.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import app.ui.anim.FontUtils;

/**
 * A switch whose label is in the tenant's body font.
 */
public class DefaultSwitch extends SwitchCompat {

    public DefaultSwitch(final Context context) {
        this(context, null);
    }

    public DefaultSwitch(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontUtils.getTypeface(context));
    }
}
