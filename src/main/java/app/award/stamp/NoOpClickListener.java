/*
 * A click listener whose onClick does nothing, so a view that has it set is clickable but clicks
 * cause no action.
 */
package app.award.stamp;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    public NoOpClickListener() {
    }

    @Override
    public final void onClick(View view) {
    }

}
