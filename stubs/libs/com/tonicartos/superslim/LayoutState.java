// Stand-in for SuperSLiM's com.tonicartos.superslim.LayoutState (the recycler and state of one
// layout pass). The sources only name the type, as a SectionLayoutManager parameter.
package com.tonicartos.superslim;

public class LayoutState {
}
