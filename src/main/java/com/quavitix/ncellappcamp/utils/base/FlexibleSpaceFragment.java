package com.quavitix.ncellappcamp.utils.base;

import android.view.View;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.Scrollable;

/**
 * A list fragment under a flexible header: every scroll of its S is passed on to
 * updateFlexibleSpace.
 */
public abstract class FlexibleSpaceFragment<S extends Scrollable> extends BaseFragment
        implements ObservableScrollViewCallbacks {

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Scroll events can still arrive while the view is being torn down.
        if (getView() == null) {
            return;
        }
        updateFlexibleSpace(scrollY, getView());
    }

    /**
     * Touch events need no handling here. Only the scroll offset is used.
     */
    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    /**
     * Scrolls the list to scrollY; the base has no list to scroll.
     */
    public void setScrollY(int scrollY, int threshold) {
    }

    /**
     * Called on every scroll with the list offset and the fragment's root view, which is non-null
     * here.
     */
    public abstract void updateFlexibleSpace(int scrollY, View view);
}
