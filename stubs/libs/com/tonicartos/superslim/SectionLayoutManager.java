// Stand-in for SuperSLiM's com.tonicartos.superslim.SectionLayoutManager: the base of a section
// layout manager, which fills a section's rows towards the end or the start and places its header.
// The stand-in LayoutManager lays nothing out, so none of these is called.
package com.tonicartos.superslim;

import android.view.View;

public abstract class SectionLayoutManager {

    protected LayoutManager mLayoutManager;

    public SectionLayoutManager(LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    public abstract int fillToStart(int anchorPosition, int markerLeft, int markerRight, SectionData sd,
                                    LayoutState state);

    public abstract int fillToEnd(int anchorPosition, int markerLeft, int markerRight, SectionData sd,
                                  LayoutState state);

    public abstract int finishFillToStart(int leadingEdge, View anchor, SectionData sd, LayoutState state);

    public abstract int finishFillToEnd(int leadingEdge, View anchor, SectionData sd, LayoutState state);

    public abstract int computeHeaderOffset(int firstVisiblePosition, SectionData sd, LayoutState state);
}
