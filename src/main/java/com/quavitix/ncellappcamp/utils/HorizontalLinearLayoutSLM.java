/*
 * Plugs into SuperSLim's LayoutManager as a section layout manager that lays nothing out: every
 * override returns 0 without adding, measuring or positioning any view.
 */
package com.quavitix.ncellappcamp.utils;

import android.view.View;

import com.tonicartos.superslim.LayoutManager;
import com.tonicartos.superslim.LayoutState;
import com.tonicartos.superslim.SectionData;
import com.tonicartos.superslim.SectionLayoutManager;

public class HorizontalLinearLayoutSLM extends SectionLayoutManager {

    public HorizontalLinearLayoutSLM(LayoutManager lm) {
        super(lm);
    }

    /**
     * The return is 0 whatever anchorPos, the markers, sd or state hold, so the result never
     * depends on the section's items; the same holds for each method below.
     */
    @Override
    public int fillToStart(int anchorPos, int markerLeft, int markerRight, SectionData sd,
                           LayoutState state) {

        return 0;
    }

    @Override
    public int fillToEnd(int anchorPos, int markerLeft, int markerRight, SectionData sd, LayoutState state) {

        return 0;
    }

    @Override
    public int finishFillToStart(int start, View topAnchorView, SectionData sd,
                                 LayoutState state) {
        return 0;
    }

    @Override
    public int finishFillToEnd(int end, View bottomAnchorView, SectionData sd, LayoutState state) {

        return 0;
    }

    @Override
    public int computeHeaderOffset(int headerPos, SectionData sd, LayoutState state) {
        return 0;
    }

}
