/*
 * Shows a favourite toggle's state as a compound start icon and a label. setup stores both labels
 * and tints the icons, then setStar swaps the icon and text for the given state. The starred flag
 * is kept across calls, so setup may come before or after setStar and the shown state stays the
 * same.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.TextViewCompat;

import com.elnono.tenants.brakspear.R;

import app.ui.anim.FontUtils;
import app.ui.decorator.UiSettings2;

/**
 * The favourite toggle: a star and a label. Starred, it shows a filled star and the "remove" text;
 * not starred, an outlined star and the "add" text. The star takes the tenant's tint colour.
 */
public class StaredButton extends AppCompatButton {
    private String starredText;
    private String unstarredText;
    private boolean starred;

    public StaredButton(final Context context) {
        this(context, null);
    }

    public StaredButton(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontUtils.getTypeface(context));
    }

    /** Sets the label for each state and the star's colour, and shows the current state. */
    public void setup(final String starredText, final String unstarredText, final UiSettings2 uiSettings) {
        this.starredText = starredText;
        this.unstarredText = unstarredText;
        TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(uiSettings.getTintColor()));
        setStar(starred);
    }

    public void setStar(final boolean starred) {
        this.starred = starred;
        setCompoundDrawablesRelativeWithIntrinsicBounds(
                starred ? R.drawable.icon_favourite_fill : R.drawable.icon_favourite_outline, 0, 0, 0);
        // Before setup both labels are null, so the text stays empty until setup has run.
        setText(starred ? starredText : unstarredText);
    }
}
