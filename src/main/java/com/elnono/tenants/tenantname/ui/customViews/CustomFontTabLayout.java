/*
 * Overrides the three-argument addTab, which TabLayout's other ways of adding tabs call. After
 * each tab is added, it walks the new tab's view and sets the title font on every text view inside
 * it.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

import app.ui.anim.FontUtils;

/**
 * A tab layout whose tab titles are in the tenant's title font, however the tabs are added (one by
 * one or by setupWithViewPager).
 */
public class CustomFontTabLayout extends TabLayout {

    public CustomFontTabLayout(final Context context) {
        this(context, null);
    }

    public CustomFontTabLayout(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addTab(@NonNull final Tab tab, final int position, final boolean setSelected) {
        super.addTab(tab, position, setSelected);
        // The title typeface is fetched again for each tab that is added.
        applyFont(tab.view, FontUtils.getTitleTypeface(getContext()));
    }

    private static void applyFont(final View view, final Typeface typeface) {
        // The walk is depth-first. A tab view with nested layouts still has every TextView set,
        // and views that are neither text views nor groups are skipped.
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyFont(group.getChildAt(i), typeface);
            }
        }
    }
}
