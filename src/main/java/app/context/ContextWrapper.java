/*
 * Passes the base context through unchanged. It overrides nothing, so every call reaches the
 * wrapped context.
 */
package app.context;

import android.content.Context;

/**
 * The context each activity is attached to: the base context, wrapped.
 */
public class ContextWrapper extends android.content.ContextWrapper {

    public ContextWrapper(Context base) {
        super(base);
    }
}
