// Stand-in for SuperSLiM's com.tonicartos.superslim.LayoutManager (a RecyclerView layout manager
// of sections, each laid out by the section layout manager named in its rows' LayoutParams).
// This stand-in lays every row out in one vertical list, whatever section manager a row names.
package com.tonicartos.superslim;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class LayoutManager extends RecyclerView.LayoutManager {

    /** Adapter position of the first row shown. */
    private int anchorPosition;
    /** Top edge (with margin) of that row, relative to the top padding; zero or less. */
    private int anchorOffset;

    public LayoutManager(Context context) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return LayoutParams.from(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() > 0) {
            saveAnchor();
        }
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (count == 0) {
            anchorPosition = 0;
            anchorOffset = 0;
            return;
        }
        if (anchorPosition >= count) {
            anchorPosition = count - 1;
            anchorOffset = 0;
        }
        // The anchor row always goes in, then rows below it until the bottom edge is reached.
        int pos = anchorPosition;
        int top = bottomOf(addRow(recycler, pos++, -1, getPaddingTop() + anchorOffset, true));
        while (pos < count && top < bottomLimit()) {
            top = bottomOf(addRow(recycler, pos++, -1, top, true));
        }
        // Rows ending above the bottom edge (e.g. after removals) are moved down, rows above filled
        // in, and a list shorter than the view starts at the top.
        int gap = bottomLimit() - top;
        if (gap > 0) {
            offsetChildrenVertical(gap);
            fillToStart(recycler, 0);
            int excess = topOf(getChildAt(0)) - getPaddingTop();
            if (excess > 0) {
                offsetChildrenVertical(-excess);
            }
        }
        saveAnchor();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dy == 0) {
            return 0;
        }
        int scrolled;
        if (dy > 0) {
            fillToEnd(recycler, dy);
            int room = bottomOf(getChildAt(getChildCount() - 1)) - bottomLimit();
            scrolled = Math.min(dy, Math.max(room, 0));
        } else {
            fillToStart(recycler, -dy);
            int room = getPaddingTop() - topOf(getChildAt(0));
            scrolled = -Math.min(-dy, Math.max(room, 0));
        }
        offsetChildrenVertical(-scrolled);
        recycleOutside(recycler);
        saveAnchor();
        return scrolled;
    }

    /** Adds rows below the last one until it reaches extra pixels past the bottom edge. */
    private void fillToEnd(RecyclerView.Recycler recycler, int extra) {
        View last = getChildAt(getChildCount() - 1);
        int pos = getPosition(last) + 1;
        int top = bottomOf(last);
        while (pos < getItemCount() && top < bottomLimit() + extra) {
            top = bottomOf(addRow(recycler, pos++, -1, top, true));
        }
    }

    /** Adds rows above the first one until it reaches extra pixels before the top edge. */
    private void fillToStart(RecyclerView.Recycler recycler, int extra) {
        View first = getChildAt(0);
        int pos = getPosition(first) - 1;
        int bottom = topOf(first);
        while (pos >= 0 && bottom > getPaddingTop() - extra) {
            bottom = topOf(addRow(recycler, pos--, 0, bottom, false));
        }
    }

    /** Recycles rows wholly outside the padded area, always keeping one. */
    private void recycleOutside(RecyclerView.Recycler recycler) {
        for (int i = getChildCount() - 1; i >= 0 && getChildCount() > 1; i--) {
            View child = getChildAt(i);
            if (bottomOf(child) <= getPaddingTop() || topOf(child) >= bottomLimit()) {
                removeAndRecycleView(child, recycler);
            }
        }
    }

    /**
     * Adds the row at index (-1 for the end), measures it and lays it out below or above edge.
     */
    private View addRow(RecyclerView.Recycler recycler, int position, int index, int edge, boolean below) {
        View child = recycler.getViewForPosition(position);
        addView(child, index);
        measureChildWithMargins(child, 0, 0);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        int height = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
        int top = below ? edge : edge - height;
        int left = getPaddingLeft() + lp.leftMargin;
        layoutDecorated(child, left, top + lp.topMargin, left + getDecoratedMeasuredWidth(child),
                top + height - lp.bottomMargin);
        return child;
    }

    private void saveAnchor() {
        View first = getChildAt(0);
        anchorPosition = getPosition(first);
        anchorOffset = topOf(first) - getPaddingTop();
    }

    private int topOf(View child) {
        return getDecoratedTop(child) - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
    }

    private int bottomOf(View child) {
        return getDecoratedBottom(child) + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
    }

    private int bottomLimit() {
        return getHeight() - getPaddingBottom();
    }

    /**
     * Row layout parameters naming the section layout manager (LinearSLM.ID, GridSLM.ID) of the
     * row's section.
     */
    public static class LayoutParams extends RecyclerView.LayoutParams {

        private int sectionManager = LinearSLM.ID;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        private LayoutParams(LayoutParams source) {
            super((ViewGroup.MarginLayoutParams) source);
            sectionManager = source.sectionManager;
        }

        /** A copy of other as SuperSLiM layout parameters, keeping its size and margins. */
        public static LayoutParams from(ViewGroup.LayoutParams other) {
            if (other == null) {
                return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else if (other instanceof LayoutParams) {
                return new LayoutParams((LayoutParams) other);
            } else if (other instanceof ViewGroup.MarginLayoutParams) {
                return new LayoutParams((ViewGroup.MarginLayoutParams) other);
            }
            return new LayoutParams(other);
        }

        public void setSlm(int id) {
            sectionManager = id;
        }
    }
}
