/*
 * A mutable list shared by reference: callers add to points directly, and clear empties it in
 * place rather than replacing it.
 */
package app.award.view;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * The touch points collected for a physical stamp on the award view; cleared after each try.
 */
public final class AwardViewModel {

    public final List<PointF> points = new ArrayList<>();

    public void clear() {
        points.clear();
    }
}
