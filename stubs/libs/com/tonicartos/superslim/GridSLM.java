// Stand-in for SuperSLiM's com.tonicartos.superslim.GridSLM: only its ID, which rows pass to
// LayoutManager.LayoutParams.setSlm to be laid out as a grid section.
package com.tonicartos.superslim;

public class GridSLM {

    public static final int ID = 2;
}
