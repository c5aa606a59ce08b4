/*
 * A rounded tile holding one centred text view, whose text and colours update recomputes from four
 * inputs: the item's title, the active text, the theme and the active flag. Each setter stores its
 * input and calls update, so the setters may be called in any order. Until a theme is set, the
 * colours are left as they are.
 */
package com.elnono.tenants.tenantname.ui.customViews.v4;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.Nullable;

import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.RoundedFrameLayout;
import com.ssmctech.peppersdk.model.view.ModuleItem;

import app.ui.decorator.UiSettings2;

/**
 * A call-to-action tile (check in, order, pay, tabs). Inactive it shows the item's title on the
 * primary action colours; active (something is under way) it shows the active text, on the tint
 * colour.
 */
public class CTAItemView extends RoundedFrameLayout {
    private final CustomFontTextView textView;
    @Nullable
    private CharSequence title;
    @Nullable
    private CharSequence activeText;
    @Nullable
    private UiSettings2 theme;
    private boolean active;

    public CTAItemView(final Context context) {
        this(context, null);
    }

    public CTAItemView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        textView = new CustomFontTextView(context);
        textView.setGravity(Gravity.CENTER);
        // 16dp converted to pixels for the current density, for example 32 px at density 2.0.
        final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setUpWithItem(final ModuleItem item, final UiSettings2 theme) {
        this.title = item.getTitle();
        this.theme = theme;
        update();
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(final boolean active) {
        this.active = active;
        // The activated state is set too, so drawables keyed on it follow the flag.
        setActivated(active);
        update();
    }

    /** The text shown while active. */
    public void setActiveText(@Nullable final CharSequence activeText) {
        this.activeText = activeText;
        update();
    }

    private void update() {
        // An active tile with no active text still shows the title.
        textView.setText(active && activeText != null ? activeText : title);
        if (theme != null) {
            setBackgroundColor(active ? theme.getTintColor() : theme.getPrimaryColor());
            // The text colour is the same in both states; only the background changes.
            textView.setTextColor(theme.getOnPrimaryColor());
        }
    }
}
