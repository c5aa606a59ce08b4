/*
 * Sets a text view's text from styled attributes once, at construction, with resource ids resolved
 * to strings through the context.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.tenant.StyleableIds;

public class PepperTextView extends AppCompatTextView {
    public boolean initialized = false;

    public PepperTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        applyStyle(context, attrs);
    }

    /**
     * This constructor skips applyStyle, so initialized stays false and a later applyStyle call
     * with attributes would still take effect.
     */
    public PepperTextView(Context context) {
        super(context);
    }

    public final void applyStyle(final Context context, @Nullable final AttributeSet attrs) {
        if (!this.initialized) {
            this.initialized = true;
            if (attrs != null) {
                final TypedArray it = context.obtainStyledAttributes(attrs, StyleableIds.PepperTextView);
                if (it != null) {
                    int id;
                    // Index 1 is applied first and index 0 second, so index 0 wins when both are
                    // set; a resource id is preferred over literal text.
                    if ((id = it.getResourceId(1, -1)) != -1) {
                        PepperTextView.this.setText(context.getString(id));
                    } else if (it.hasValue(1)) {
                        PepperTextView.this.setText(it.getText(1));
                    }

                    if ((id = it.getResourceId(0, -1)) != -1) {
                        PepperTextView.this.setText(context.getString(id));
                    } else if (it.hasValue(0)) {
                        PepperTextView.this.setText(it.getText(0));
                    }

                    it.recycle();
                }
            }

        }
    }
}
