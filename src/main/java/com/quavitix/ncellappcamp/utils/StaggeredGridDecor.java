/*
 * Spaces RecyclerView items using a horizontal gap x and a vertical gap y. Inner sides get half a
 * gap and outer sides get a full gap, so two neighbouring halves add up to one full gap.
 */
package com.quavitix.ncellappcamp.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class StaggeredGridDecor extends RecyclerView.ItemDecoration {

    final String TAG = "STAGGERED_DECOR";

    int y;
    int x;

    public StaggeredGridDecor(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public StaggeredGridDecor(int space) {
        this.y = space;
        this.x = space;
    }

    /**
     * Even positions get x on the left and x/2 on the right, and odd positions get the reverse.
     * With x = 16, an even item and the odd item after it are 8 + 8 = 16 apart. Positions 0 and 1
     * and the last item get the full y on their outer edge. Integer halving drops the remainder,
     * so y = 15 leaves 7 + 7 = 14 between rows.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int adapterPosition = parent.getChildAdapterPosition(view);
        Logger.e(TAG, "adapter position: " + adapterPosition);

        //for top
        if (adapterPosition == 0 || adapterPosition == 1) {
            outRect.top = y;
        } else {
            outRect.top = y / 2;
        }

        //for left and right
        if (isOdd(adapterPosition)) {
            outRect.left = x / 2;
            outRect.right = x;
        } else {
            outRect.left = x;
            outRect.right = x / 2;
        }

        int itemCount = state.getItemCount();
        Logger.e(TAG, "adapter size: " + itemCount);
        if (adapterPosition == itemCount - 1) {
            outRect.bottom = y;
        } else {
            outRect.bottom = y / 2;
        }
    }

    public boolean isOdd(int number) {
        return number % 2 != 0;
    }
}
