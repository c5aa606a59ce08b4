/*
 * Subclasses supply only getMaxLength, and filter does all the trimming against it.
 */
package ui.lengthfilter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * A length limit for an input field whose maximum is not fixed: each subclass says what the
 * maximum is at the time of the edit (for example from what has been typed so far). Input that
 * would go past it is cut to fit, as {@link InputFilter.LengthFilter} does for a fixed maximum.
 */
public abstract class AbstractVariableLengthFilter implements InputFilter {

    /** The longest the field's text may be for an edit of dest. */
    protected abstract int getMaxLength(Spanned dest);

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The room left is the maximum minus the text that stays once the replaced range goes.
        // With a maximum of 5, typing "45" at the end of "12/3" gives 5 - 4 = 1, so only "4" is
        // kept.
        int keep = getMaxLength(dest) - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            return "";
        } else if (keep >= end - start) {
            // Everything fits: keep the input as it is.
            return null;
        } else {
            keep += start;
            // A cut that would split a surrogate pair drops its high half too, and an empty result
            // rejects the input.
            if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                --keep;
                if (keep == start) {
                    return "";
                }
            }
            return source.subSequence(start, keep);
        }
    }
}
