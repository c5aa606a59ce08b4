/*
 * Sets a button's text from two styled attributes once, when it is constructed; an initialized
 * flag makes any later applyStyle call do nothing.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import app.tenant.StyleableIds;

public final class PepperButton extends AppCompatButton {
    /**
     * Set before the attributes are read, so the styling runs at most once per instance.
     */
    public boolean initialized = false;

    public PepperButton(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        applyStyle(context, attrs);
    }

    public final void applyStyle(final Context context, @Nullable final AttributeSet attrs) {
        if (!this.initialized) {
            this.initialized = true;
            if (attrs != null) {
                final TypedArray it = context.obtainStyledAttributes(attrs, StyleableIds.PepperButton);
                if (it != null) {
                    int id;
                    // Each attribute prefers a resource id over literal text; index 1 is applied
                    // first and index 0 second, so index 0's text wins when both are set.
                    if ((id = it.getResourceId(1, -1)) != -1) {
                        PepperButton.this.setText(id);
                    } else if (it.hasValue(1)) {
                        PepperButton.this.setText(it.getText(1));
                    }

                    if ((id = it.getResourceId(0, -1)) != -1) {
                        PepperButton.this.setText(id);
                    } else if (it.hasValue(0)) {
                        PepperButton.this.setText(it.getText(0));
                    }

                    it.recycle();
                }
            }

        }
    }
}
