/*
 * Converts both spacings from dp to pixels once, in the constructor. On each layout pass it then
 * sets all four offsets of every item, depending only on whether the item is first or last in the
 * current state. Both spacings apply to every item, whatever the list's orientation.
 */
package com.elnono.tenants.tenantname.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between list items: the horizontal and vertical spacing (in dp) go between
 * neighbouring items, and with includeEdges also before the first and after the last one.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final boolean includeEdges;

    public SpacingItemDecoration(Context context, int horizontalSpacingDp, int verticalSpacingDp, boolean includeEdges) {
        this.horizontalSpacing = toPixels(context, horizontalSpacingDp);
        this.verticalSpacing = toPixels(context, verticalSpacingDp);
        this.includeEdges = includeEdges;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets no offsets from this
        // decoration.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        boolean first = position == 0;
        // A single item is both first and last, so it takes edge values on all four sides. With 16
        // px spacing, each middle item gets 8 px on each side. An odd 5 px gives 2 px each, a 4 px
        // gap.
        boolean last = position == state.getItemCount() - 1;
        // Each item takes half of every gap it shares, and the whole gap at an included edge.
        outRect.left = first ? (includeEdges ? horizontalSpacing : 0) : horizontalSpacing / 2;
        outRect.right = last ? (includeEdges ? horizontalSpacing : 0) : horizontalSpacing / 2;
        outRect.top = first ? (includeEdges ? verticalSpacing : 0) : verticalSpacing / 2;
        outRect.bottom = last ? (includeEdges ? verticalSpacing : 0) : verticalSpacing / 2;
    }

    private static int toPixels(Context context, int dp) {
        // The result is rounded to the nearest pixel: 3 dp at density 1.5 is 4.5, which becomes 5.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
