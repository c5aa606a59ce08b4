/*
 * A Kotlin one-argument function that gives a View's vertical center in its parent's coordinates,
 * boxed as an Integer by invoke.
 */
package app.award.stamp;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewCenterY extends Lambda implements Function1 {
    public static final ViewCenterY INSTANCE = new ViewCenterY();

    public ViewCenterY() {
        super(1);
    }

    public final int getCenterY(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Half the height is rounded down: top 40 and height 101 give 40 + 50 = 90.
        return view.getTop() + view.getHeight() / 2;
    }

    @Override
    public Object invoke(Object o) {
        return getCenterY((View) o);
    }
}
