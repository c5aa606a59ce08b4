/*
 * Sets the floating hint of a text input layout from styled attributes once, at construction, with
 * an initialized flag blocking repeats.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;

import app.tenant.StyleableIds;

public final class PepperTextInputLayout extends TextInputLayout {
    /**
     * Becomes true on the first applyStyle call even when attrs is null.
     */
    public boolean initialized = false;

    public PepperTextInputLayout(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        applyStyle(context, attrs);
    }

    public final void applyStyle(final Context context, @Nullable final AttributeSet attrs) {
        if (!this.initialized) {
            this.initialized = true;
            if (attrs != null) {
                final TypedArray it = context.obtainStyledAttributes(attrs, StyleableIds.PepperTextInputLayout, 0, 0);
                if (it != null) {
                    int id;
                    // Resource ids are resolved through context.getString before setHint; index 0
                    // is applied first and index 1 second, so index 1 wins when both are set.
                    if ((id = it.getResourceId(0, -1)) != -1) {
                        PepperTextInputLayout.this.setHint(context.getString(id));
                    } else if (it.hasValue(0)) {
                        PepperTextInputLayout.this.setHint(it.getText(0));
                    }

                    if ((id = it.getResourceId(1, -1)) != -1) {
                        PepperTextInputLayout.this.setHint(context.getString(id));
                    } else if (it.hasValue(1)) {
                        PepperTextInputLayout.this.setHint(it.getText(1));
                    }

                    it.recycle();
                }
            }

        }
    }
}
