package com.quavitix.ncellappcamp.customViews;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * Clickable span whose underline can be turned off; it keeps the link colour of the theme.
 */
public abstract class MyClickableSpan extends ClickableSpan {

    private boolean isUnderlined;

    public MyClickableSpan(boolean isUnderlined) {
        this.isUnderlined = isUnderlined;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(isUnderlined);
    }
}
