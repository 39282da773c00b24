// Stand-in for SuperSLiM's com.tonicartos.superslim.SectionData (what is known of the section being
// laid out). The sources only name the type, as a SectionLayoutManager parameter.
package com.tonicartos.superslim;

public class SectionData {
}
