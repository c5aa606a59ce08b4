/*
 * Applies Typeface.BOLD as a StyleSpan of its own class, so it differs by type from a plain
 * StyleSpan.
 */
package app.ui.text;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

/**
 * The "active" text style of a call-to-action line: bold.
 */
public class ActiveTextSpan extends StyleSpan {

    public ActiveTextSpan() {
        super(Typeface.BOLD);
    }
}
