// Stand-in for SuperSLiM's com.tonicartos.superslim.LinearSLM: only its ID, which rows pass to
// LayoutManager.LayoutParams.setSlm to be laid out as a linear section.
package com.tonicartos.superslim;

public class LinearSLM {

    public static final int ID = 1;
}
