/*
 * Composes click listeners so an extra action can run alongside an optional existing one.
 */
package app.ui.base.optional;

import android.view.View;

public final class ClickHelper {

    private ClickHelper() {
    }

    /**
     * A click listener that runs the listener (when there is one) and then the extra action, e.g.
     * an analytics call, on every click.
     */
    public static View.OnClickListener wrap(View.OnClickListener listener, Runnable extra) {
        return view -> {
            if (listener != null) {
                listener.onClick(view);
            }
            // Runs after the listener, and also when there is none, so a listener that throws
            // skips it.
            extra.run();
        };
    }
}
