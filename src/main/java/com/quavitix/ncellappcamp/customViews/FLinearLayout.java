package com.quavitix.ncellappcamp.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout that draws a foreground drawable over its children, following the pressed state and touch
 * point, so the whole block gives touch feedback as a list row. android:foreground sets it; without
 * one the theme's selectableItemBackground is used.
 */
public class FLinearLayout extends LinearLayout {

    private Drawable foreground;

    public FLinearLayout(Context context) {
        this(context, null);
    }

    public FLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.foreground});
        Drawable drawable = a.getDrawable(0);
        a.recycle();
        if (drawable == null) {
            TypedArray theme = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
            drawable = theme.getDrawable(0);
            theme.recycle();
        }
        setForeground(drawable);
    }

    /**
     * Replaces the platform foreground, which only newer systems draw for this layout.
     */
    @Override
    public void setForeground(Drawable drawable) {
        if (foreground == drawable) {
            return;
        }
        if (foreground != null) {
            foreground.setCallback(null);
            unscheduleDrawable(foreground);
        }
        foreground = drawable;
        if (drawable != null) {
            // A layout without a background skips drawing unless told otherwise.
            setWillNotDraw(false);
            drawable.setCallback(this);
            if (drawable.isStateful()) {
                drawable.setState(getDrawableState());
            }
            drawable.setBounds(0, 0, getWidth(), getHeight());
        }
        invalidate();
    }

    @Override
    public Drawable getForeground() {
        return foreground;
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return super.verifyDrawable(who) || who == foreground;
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (foreground != null) {
            foreground.jumpToCurrentState();
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (foreground != null && foreground.isStateful()) {
            foreground.setState(getDrawableState());
        }
    }

    @Override
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        // Lets a ripple start where the row was touched.
        if (foreground != null) {
            foreground.setHotspot(x, y);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (foreground != null) {
            foreground.setBounds(0, 0, w, h);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (foreground != null) {
            foreground.draw(canvas);
        }
    }
}
