/*
 * NumberPicker creates its own children inside its constructor, so these overrides catch each
 * child as it is added, before any outside code can reach it. All three addView forms style the
 * child, so the text field gets the body font whichever form adds it.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.annotation.Nullable;

import app.ui.anim.FontUtils;

/**
 * A number picker whose numbers are in the tenant's body font: the picker's own text field is
 * styled as the picker adds it.
 */
public class ExtendedNumberPicker extends NumberPicker {

    public ExtendedNumberPicker(final Context context) {
        this(context, null);
    }

    public ExtendedNumberPicker(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(final View child) {
        super.addView(child);
        style(child);
    }

    @Override
    public void addView(final View child, final int index, final ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        style(child);
    }

    @Override
    public void addView(final View child, final ViewGroup.LayoutParams params) {
        super.addView(child, params);
        style(child);
    }

    /**
     * Only an EditText child changes; buttons and other children keep their looks. getContext
     * already works here, during the superclass constructor, because View sets the context first.
     */
    private void style(final View child) {
        if (child instanceof EditText) {
            ((EditText) child).setTypeface(FontUtils.getTypeface(getContext()));
        }
    }
}
