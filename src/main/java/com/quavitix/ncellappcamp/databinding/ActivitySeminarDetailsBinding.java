/*
 * Binds the activity_seminar_details layout to one Seminar. The constructor walks the inflated
 * tree once through mapBindings, caches every view in a numbered slot and keeps them as fields.
 * setSeminar stores the object, sets a dirty bit and asks for a rebind, and executeBindings later
 * fills the title, venue, date and time views from it. The setter and executeBindings share
 * mDirtyFlags, guarded by synchronizing on the binding: 0x1 marks a new seminar and 0x2 marks a
 * full refresh. The static inflate and bind methods are the way in, and bind checks the root tag
 * before it constructs anything.
 */
package com.quavitix.ncellappcamp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavitix.ncellappcamp.BR;
import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.customViews.WrapContentViewPager;
import com.quavitix.ncellappcamp.dao.Seminar;

public class ActivitySeminarDetailsBinding extends ViewDataBinding {

    /**
     * No other layouts are included, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
    null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to the slot in the bindings array where mapBindings stores that view; slots
        // 5 to 15 hold views that have an id but no expression, while 1 to 4 are the bound text
        // views.
        sViewsWithIds.put(R.id.appBar, 5);
        sViewsWithIds.put(R.id.collapsing_toolbar, 6);
        sViewsWithIds.put(R.id.appbar_content, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.tabs, 9);
        sViewsWithIds.put(R.id.scroll, 10);
        sViewsWithIds.put(R.id.viewpager, 11);
        sViewsWithIds.put(R.id.register, 12);
        sViewsWithIds.put(R.id.no_connection_container, 13);
        sViewsWithIds.put(R.id.connection_error_container, 14);
        sViewsWithIds.put(R.id.progress_dialog_mask, 15);
    }
    public final AppBarLayout appBar;
    public final RelativeLayout appbarContent;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final View connectionErrorContainer;
    public final TextView date;
    /**
     * The root CoordinatorLayout sits in slot 0; it has no id, so it is held privately.
     */
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    public final View noConnectionContainer;
    public final View progressDialogMask;
    public final TextView register;
    public final NestedScrollView scroll;
    public final TabLayout tabs;
    public final TextView time;
    public final TextView title;
    public final Toolbar toolbar;
    public final TextView venue;
    public final WrapContentViewPager viewpager;
    /**
     * May be null; executeBindings then hands null strings and a null seminar to the setters.
     */
    private Seminar mSeminar;

    public ActivitySeminarDetailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 16 is the slot count, one past the highest index used (15); a new id put in
        // sViewsWithIds beyond 15 needs this count raised too.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.appBar = (android.support.design.widget.AppBarLayout) bindings[5];
        this.appbarContent = (android.widget.RelativeLayout) bindings[7];
        this.collapsingToolbar = (android.support.design.widget.CollapsingToolbarLayout) bindings[6];
        this.connectionErrorContainer = (View) bindings[14];
        this.date = (android.widget.TextView) bindings[2];
        // Views that carry expressions are found through their tag rather than an id; the tag is
        // cleared once the view is captured.
        this.date.setTag(null);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.noConnectionContainer = (View) bindings[13];
        this.progressDialogMask = (View) bindings[15];
        this.register = (android.widget.TextView) bindings[12];
        this.scroll = (android.support.v4.widget.NestedScrollView) bindings[10];
        this.tabs = (android.support.design.widget.TabLayout) bindings[9];
        this.time = (android.widget.TextView) bindings[3];
        this.time.setTag(null);
        this.title = (android.widget.TextView) bindings[1];
        this.title.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[8];
        this.venue = (android.widget.TextView) bindings[4];
        this.venue.setTag(null);
        this.viewpager = (com.quavitix.ncellappcamp.customViews.WrapContentViewPager) bindings[11];
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view, even if setSeminar is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 alone falls inside the 0x3 mask, so every
                // expression runs again.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter or invalidateAll, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for unknown ids, so a caller setting variables by id can tell this layout
        // has no such variable.
        boolean variableSet = true;
        switch(variableId) {
            case BR.seminar :
                setSeminar((Seminar) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setSeminar(Seminar seminar) {
        this.mSeminar = seminar;
        synchronized(this) {
            // Sets the seminar bit under the same lock executeBindings uses to read and clear it,
            // then schedules the pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.seminar);
        super.requestRebind();
    }
    public Seminar getSeminar() {
        return mSeminar;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so edits made inside a Seminar after it is set do
        // not reach the views until setSeminar or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing together under the lock means a setter called during this pass
            // sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleToString = null;
        java.lang.String venueToString = null;
        com.quavitix.ncellappcamp.dao.Seminar seminar = mSeminar;
        // The mask covers both bits: after invalidateAll the flags are 0x2, 0x2 & 0x3 = 2, so the
        // views refresh; after setSeminar alone, 0x1 & 0x3 = 1 does the same.
        if ((dirtyFlags & 0x3L) != 0) {
            if (seminar != null) {
                // read seminar.title
                titleToString = seminar.getTitle();
                // read seminar.venue
                venueToString = seminar.getVenue();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // Date and time get the whole seminar, possibly null, and format it themselves;
                // title and venue get plain strings, and the venue is rendered as HTML.
                com.quavitix.ncellappcamp.utils.ListItemBinding.setSeminarDate(this.date, seminar);
                com.quavitix.ncellappcamp.utils.ListItemBinding.setSeminarTime(this.time, seminar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleToString);
                com.quavitix.ncellappcamp.utils.ListItemBinding.setFromHtml(this.venue, venueToString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): seminar
        flag 1 (0x2L): null
    flag mapping end*/

    public static ActivitySeminarDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySeminarDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate and optionally attach to the parent, so the parent's layout
        // params apply.
        return (ActivitySeminarDetailsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.quavitix.ncellappcamp.R.layout.activity_seminar_details, root, attachToRoot, bindingComponent);
    }
    public static ActivitySeminarDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySeminarDetailsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout attributes on the root are not applied, then goes
        // through the tag check in bind.
        return bind(inflater.inflate(com.quavitix.ncellappcamp.R.layout.activity_seminar_details, null, false), bindingComponent);
    }
    public static ActivitySeminarDetailsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySeminarDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view throws a
        // RuntimeException before any slot is read.
        if (!"layout/activity_seminar_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySeminarDetailsBinding(bindingComponent, view);
    }
}
