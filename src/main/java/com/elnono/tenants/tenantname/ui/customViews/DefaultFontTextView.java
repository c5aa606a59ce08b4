/*
 * Sets the body font once, in the constructor, after the layout's attributes have been applied.
 * setBold later swaps the style but keeps the same font.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.ui.anim.FontUtils;

/**
 * A text view in the tenant's body font, keeping the style (bold, italic) the layout gives it.
 */
public class DefaultFontTextView extends AppCompatTextView {

    public DefaultFontTextView(final Context context) {
        this(context, null);
    }

    public DefaultFontTextView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        final Typeface current = getTypeface();
        // A textStyle of italic in the layout gives the body font in italics. A missing typeface
        // means normal style.
        setTypeface(FontUtils.getTypeface(context), current != null ? current.getStyle() : Typeface.NORMAL);
    }

    /** Sets the text in the body font's bold or regular style. */
    public void setBold(final boolean bold) {
        // Passing false sets NORMAL, which also drops italic; passing true gives bold without
        // italic.
        setTypeface(FontUtils.getTypeface(getContext()), bold ? Typeface.BOLD : Typeface.NORMAL);
    }
}
