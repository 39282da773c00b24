// Stand-in for SuperSLiM's com.tonicartos.superslim.LayoutManager (a RecyclerView layout manager
// of sections, each laid out by the section layout manager named in its rows' LayoutParams).
// The app creates none; it only names the section layout manager of its rows, so this stand-in
// holds just that: the rows' LayoutParams.
package com.tonicartos.superslim;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Abstract here, unlike SuperSLiM's, so none can be created.
 */
public abstract class LayoutManager extends RecyclerView.LayoutManager {

    /**
     * Row layout parameters naming the section layout manager (LinearSLM.ID, GridSLM.ID) of the
     * row's section.
     */
    public static class LayoutParams extends RecyclerView.LayoutParams {

        private int sectionManager = LinearSLM.ID;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        /** A copy of other as SuperSLiM layout parameters, keeping its size and margins. */
        public static LayoutParams from(ViewGroup.LayoutParams other) {
            if (other == null) {
                return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else if (other instanceof ViewGroup.MarginLayoutParams) {
                return new LayoutParams((ViewGroup.MarginLayoutParams) other);
            }
            return new LayoutParams(other);
        }

        public void setSlm(int id) {
            // Only stored; nothing here reads it.
            sectionManager = id;
        }
    }
}
