/*
 * Binds the view_winner_header layout to a single ViewType value. The constructor maps four slots
 * and keeps them as fields: the root, then title, icon and category. setView stores the value,
 * sets bit 0x1 of mDirtyFlags under the binding's lock and requests a rebind, while invalidateAll
 * sets 0x2 for a full refresh. executeBindings then passes the same ViewType to
 * ListItemBinding.initViews once for each of the three child views.
 */
package com.quavitix.ncellappcamp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavitix.ncellappcamp.BR;
import com.quavitix.ncellappcamp.utils.ViewType;

public class HeaderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
    null;
    /**
     * Null because no view has an id without an expression; every slot past 0 is a bound view
     * found by tag.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final android.widget.TextView category;
    public final android.widget.ImageView icon;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView title;
    private ViewType mView;

    public HeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root in 0, the title in 1, the icon in 2 and the category in 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.category = (android.widget.TextView) bindings[3];
        // The tag served to locate this bound view and is cleared after capture.
        this.category.setTag(null);
        this.icon = (android.widget.ImageView) bindings[2];
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.title = (android.widget.TextView) bindings[1];
        this.title.setTag(null);
        // Stores this binding on the root so it can be looked up from that view later.
        setRootTag(root);
        // Guarantees a first pass over all three views, even if setView is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so a full refresh reruns every initViews call.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the view variable is handled; any other id returns false.
        switch(variableId) {
            case BR.view :
                setView((ViewType) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setView(ViewType view) {
        this.mView = view;
        synchronized(this) {
            // The view bit is set under the lock that executeBindings uses to read and clear the
            // mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }
    public ViewType getView() {
        return mView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside ViewType is observed, so only another setView or invalidateAll reaches
        // the views again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing while holding the lock makes a concurrent setView start a new pass rather
            // than be dropped.
            mDirtyFlags = 0;
        }
        com.quavitix.ncellappcamp.utils.ViewType view = mView;

        // Either bit triggers the refresh: 0x1 & 0x3 = 1 and 0x2 & 0x3 = 2.
        if ((dirtyFlags & 0x3L) != 0) {
                // The ViewType, possibly null, goes unchanged to each view, and initViews is
                // chosen by the view's type: a TextView for category and title, an ImageView for
                // the icon.
                com.quavitix.ncellappcamp.utils.ListItemBinding.initViews(this.category, view);
                com.quavitix.ncellappcamp.utils.ListItemBinding.initViews(this.icon, view);
                com.quavitix.ncellappcamp.utils.ListItemBinding.initViews(this.title, view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): view
        flag 1 (0x2L): null
    flag mapping end*/

    public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (HeaderBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.quavitix.ncellappcamp.R.layout.view_winner_header, root, attachToRoot, bindingComponent);
    }
    public static HeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.quavitix.ncellappcamp.R.layout.view_winner_header, null, false), bindingComponent);
    }
    public static HeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag throws a RuntimeException, so a mismatched view is
        // never cast into slots.
        if (!"layout/view_winner_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderBinding(bindingComponent, view);
    }
}
