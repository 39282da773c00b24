/*
 * A RelativeLayout that tells one registered listener the new visibility each time setVisibility
 * is called, after the change is applied. The shorter constructors chain to the three-argument one
 * with null attributes and a zero default style.
 */
package com.quavitix.ncellappcamp.customViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RxVisibilityRelativeLayout extends RelativeLayout {

    VisibilityChange listener;
    public RxVisibilityRelativeLayout(Context context) {
        this(context, null);
    }

    public RxVisibilityRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RxVisibilityRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Holds a single listener. Registering replaces any earlier one, and passing null stops the
     * notices.
     */
    public void registerVisibilityListener(VisibilityChange listener){
        this.listener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Notifies on every call, even when the value is unchanged.
        if (listener != null){
            listener.onVisibilityChanged(visibility);
        }
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }

    public interface VisibilityChange{
        void onVisibilityChanged(int visibility);
    }
}
