package com.quavitix.ncellappcamp.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for a vertical list: a gap between items, equal side gaps, and optionally an edge gap
 * above the first item and below the last.
 */
public class SpaceItemDecorator extends RecyclerView.ItemDecoration {

    private int verticalSpace;
    private int sideSpace;
    private int edgeSpace;
    /**
     * When false the first item has no top gap and the last no bottom gap.
     */
    private boolean hasEdgeSpace;

    public SpaceItemDecorator(int space, boolean hasEdgeSpace) {
        // One value serves as vertical, side and edge gap.
        this(space, space, space, hasEdgeSpace);
    }

    /**
     * The edge gap is the vertical gap.
     */
    public SpaceItemDecorator(int verticalSpace, int sideSpace) {
        this(verticalSpace, sideSpace, verticalSpace, true);
    }

    public SpaceItemDecorator(int verticalSpace, int sideSpace, int edgeSpace, boolean hasEdgeSpace) {
        this.verticalSpace = verticalSpace;
        this.sideSpace = sideSpace;
        this.edgeSpace = edgeSpace;
        this.hasEdgeSpace = hasEdgeSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view no longer in the adapter reports NO_POSITION, -1, and gets the middle-item
        // offsets while the list has items.
        int position = parent.getChildAdapterPosition(view);
        outRect.left = sideSpace;
        outRect.right = sideSpace;
        // Each gap between two items is the bottom offset of the upper one.
        if (position == 0 && hasEdgeSpace) {
            // The top stays 0 otherwise, so gaps are never doubled: with space 8 the first item's
            // top is 8, each gap 8, the last item's bottom 8.
            outRect.top = edgeSpace;
        }
        if (position == state.getItemCount() - 1) {
            outRect.bottom = hasEdgeSpace ? edgeSpace : 0;
        } else {
            outRect.bottom = verticalSpace;
        }
    }
}
