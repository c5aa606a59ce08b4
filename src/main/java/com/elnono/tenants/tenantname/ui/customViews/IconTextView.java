/*
 * Configures itself once, in the constructor. Glyph size and colour then come from textSize and
 * textColor like any other text.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.ui.anim.FontUtils;

/**
 * Shows an icon as text: its text is a glyph of the tenant's icon font, given as a string resource
 * (setText(R.string.icon_...)), centred, and sized and coloured like text.
 */
public class IconTextView extends AppCompatTextView {

    public IconTextView(final Context context) {
        this(context, null);
    }

    public IconTextView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontUtils.getIconTypeface(context));
        setGravity(Gravity.CENTER);
        // Turning off font padding drops the font's extra space above and below, so the glyph
        // centres in the view's own box.
        setIncludeFontPadding(false);
    }
}
