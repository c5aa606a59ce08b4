/*
 * Applies text and hint from styled attributes once, when the field is built, with an initialized
 * flag so later applyStyle calls change nothing.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;

import app.tenant.StyleableIds;

public final class PepperEditText extends TextInputEditText {
    public boolean initialized = false;

    public PepperEditText(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);

        applyStyle(context, attrs);
    }

    public final void applyStyle(final Context context, @Nullable final AttributeSet attrs) {
        if (!this.initialized) {
            this.initialized = true;
            if (attrs != null) {
                // Zero default style attribute and resource mean the values come only from the XML
                // attributes and the theme.
                final TypedArray it = context.obtainStyledAttributes(attrs, StyleableIds.PepperEditText, 0, 0);
                if (it != null) {
                    int id;
                    // Text comes from index 3 and then index 0; the second call overwrites the
                    // first, so index 0 wins when both are present. A resource id is tried before
                    // literal text.
                    if ((id = it.getResourceId(3, -1)) != -1) {
                        PepperEditText.this.setText(id);
                    } else if (it.hasValue(3)) {
                        PepperEditText.this.setText(it.getText(3));
                    }

                    if ((id = it.getResourceId(0, -1)) != -1) {
                        PepperEditText.this.setText(id);
                    } else if (it.hasValue(0)) {
                        PepperEditText.this.setText(it.getText(0));
                    }

                    // Hints follow the same rule: index 2 first, then index 1, which wins when
                    // both are set.
                    if ((id = it.getResourceId(2, -1)) != -1) {
                        PepperEditText.this.setHint(id);
                    } else if (it.hasValue(2)) {
                        PepperEditText.this.setHint(it.getText(2));
                    }

                    if ((id = it.getResourceId(1, -1)) != -1) {
                        PepperEditText.this.setHint(id);
                    } else if (it.hasValue(1)) {
                        PepperEditText.this.setHint(it.getText(1));
                    }

                    it.recycle();
                }
            }

        }
    }
}
