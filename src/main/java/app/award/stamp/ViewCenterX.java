/*
 * A Kotlin one-argument function that gives a View's horizontal center in its parent's
 * coordinates, boxed as an Integer by invoke.
 */
package app.award.stamp;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewCenterX extends Lambda implements Function1 {
    public static final ViewCenterX INSTANCE = new ViewCenterX();

    public ViewCenterX() {
        super(1);
    }

    public final int getCenterX(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Integer division rounds half the width down: left 10 and width 25 give 10 + 12 = 22.
        return view.getLeft() + view.getWidth() / 2;
    }

    @Override
    public Object invoke(Object o) {
        return getCenterX((View) o);
    }
}
