package com.quavitix.ncellappcamp.utils;

/**
 * Which winner header a HeaderBinding shows: 0 for the main winner, 1 for the category winners.
 */
public class ViewType {
    private int viewType;

    /**
     * The number is kept as given; values other than 0 and 1 are not checked.
     */
    public ViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }
}
