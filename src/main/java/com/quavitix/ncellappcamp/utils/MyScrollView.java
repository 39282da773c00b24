package com.quavitix.ncellappcamp.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports each scroll step, as the change in x and y, to one listener.
 */
public class MyScrollView extends ScrollView {

    private OnScrollChangeListener scrollInterface;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only one listener is kept; null stops the reports.
     */
    public void setScrollInterface(OnScrollChangeListener scrollInterface) {
        this.scrollInterface = scrollInterface;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // ScrollView handles the change before the listener hears of it.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollInterface != null) {
            // Positive deltaY means the content moved up, for example from 100 to 140 gives 40.
            scrollInterface.onScrollChanged(l - oldl, t - oldt);
        }
    }

    public interface OnScrollChangeListener {
        /**
         * Only deltas are reported, so a listener tracking the offset must add them up, e.g. 40
         * then -15 leaves it 25 lower.
         */
        void onScrollChanged(int deltaX, int deltaY);
    }
}
