/*
 * Adds spacing to RecyclerView items. Every item gets marginBottom below it, and only the item at
 * adapter position 0 gets initialTopMargin above it. Left and right offsets are set only when a
 * side margin was given. For example, (16, 8) gives the first item top 16 and bottom 8, and each
 * other item bottom 8 only.
 */
package com.quavitix.ncellappcamp.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class InitialSpaceItemDecorator extends RecyclerView.ItemDecoration {

    private int initialTopMargin;
    private int marginBottom;
    /**
     * -1 means no side margin, so passing -1 to the three-argument constructor behaves the same as
     * the two-argument one.
     */
    private int marginSides = -1;

    public InitialSpaceItemDecorator(int initialTopMargin, int marginBottom) {
        this.initialTopMargin = initialTopMargin;
        this.marginBottom = marginBottom;
    }

    public InitialSpaceItemDecorator(int initialTopMargin, int marginBottom, int marginSides) {
        this.initialTopMargin = initialTopMargin;
        this.marginBottom = marginBottom;
        this.marginSides = marginSides;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        outRect.bottom = marginBottom;

        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = initialTopMargin;
        }

        if (marginSides != -1) {
            outRect.right = marginSides;
            outRect.left = marginSides;
        }
    }
}
