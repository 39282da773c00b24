/*
 * Binds one Seminar to a seminar_list_item_layout row. Title, details and venue are read from the
 * seminar and shown as plain or HTML text, while date and time come from ListItemBinding helpers
 * given the whole seminar. The speakersList flow layout is only located by id and exposed, with no
 * value bound to it. setSeminar and invalidateAll mark dirty bits and request a rebind.
 * executeBindings later takes the bits, reads the seminar and updates the five text views in one
 * pass.
 */
package com.quavitix.ncellappcamp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;

import com.quavitix.ncellappcamp.BR;
import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.dao.Seminar;

public class SeminarListItemLayoutBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // speakersList has an id but no expression, so it is mapped to slot 6, after the bound
        // views 0 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.speakersList, 6);
    }

    // views
    public final android.widget.TextView date;
    public final android.widget.TextView description;
    public final com.quavitix.ncellappcamp.customViews.FRelativeLayout mainContent;
    public final org.apmem.tools.layouts.FlowLayout speakersList;
    public final android.widget.TextView time;
    public final android.widget.TextView title;
    public final android.widget.TextView venue;
    // variables
    private Seminar mSeminar;
    /**
     * Bit 0x1 is a new seminar and 0x2 a full invalidation. The -1 value holds until the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;

    public SeminarListItemLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        //bindings
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);

        //initialize variable
        this.date = (android.widget.TextView) bindings[2];
        this.date.setTag(null);
        this.description = (android.widget.TextView) bindings[5];
        this.description.setTag(null);
        this.mainContent = (com.quavitix.ncellappcamp.customViews.FRelativeLayout) bindings[0];
        // speakersList keeps its tag, since no binding expression targets it.
        this.speakersList = (org.apmem.tools.layouts.FlowLayout) bindings[6];
        this.time = (android.widget.TextView) bindings[3];
        this.time.setTag(null);
        this.title = (android.widget.TextView) bindings[1];
        this.title.setTag(null);
        this.venue = (android.widget.TextView) bindings[4];
        this.venue.setTag(null);
        setRootTag(root);
        // Forces an initial pass so the row is filled even before setSeminar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with only the invalidate bit.
            mDirtyFlags = 0x2L;

        }
        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit means a change has not yet been applied to the views.
            if (mDirtyFlags != 0) {
                return true;
            }

        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.seminar:
                setSeminar((Seminar) variable);
                return true;
            default:
                // Ids other than seminar are refused with false.
                return false;

        }

    }

    public void setSeminar(Seminar seminar) {
        this.mSeminar = seminar;
        synchronized (this) {
            // ORed with the existing flags, so an invalidation already pending is kept.
            mDirtyFlags |= 0x1L;

        }
        // Notifies listeners of the seminar property before the rebind is scheduled.
        notifyPropertyChanged(BR.seminar);
        super.requestRebind();

    }

    public Seminar getSeminar() {
        return mSeminar;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Take-and-clear under the lock, so a setSeminar during this pass sets bits that cause
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;

        }
        java.lang.String seminarTitle = null;
        com.quavitix.ncellappcamp.dao.Seminar seminar = mSeminar;
        java.lang.String seminarDetails = null;
        java.lang.String seminarVenue = null;

        // Mask 0x3 matches a new seminar or an invalidation. For example, flags 0x1 give 0x1 & 0x3
        // = 1, so the row is refreshed.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null seminar leaves title, details and venue null, and the null seminar itself
            // still goes to the date and time helpers.
            if (seminar != null) {
                //read seminar.title
                seminarTitle = seminar.getTitle();
                //read seminar.details
                seminarDetails = seminar.getDetails();
                //read seminar.venue
                seminarVenue = seminar.getVenue();

            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            com.quavitix.ncellappcamp.utils.ListItemBinding.setSeminarDate(this.date, seminar);
            // Details and venue go through setFromHtml, while the title uses the plain setText
            // adapter.
            com.quavitix.ncellappcamp.utils.ListItemBinding.setFromHtml(this.description, seminarDetails);
            com.quavitix.ncellappcamp.utils.ListItemBinding.setSeminarTime(this.time, seminar);
            TextViewBindingAdapter.setText(this.title, seminarTitle);
            com.quavitix.ncellappcamp.utils.ListItemBinding.setFromHtml(this.venue, seminarVenue);
        }
    }

    public static SeminarListItemLayoutBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

    }

    public static SeminarListItemLayoutBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates and binds the row, attaching only if
        // attachToRoot is true.
        return DataBindingUtil.<SeminarListItemLayoutBinding>inflate(inflater, R.layout.seminar_list_item_layout, root, attachToRoot, bindingComponent);

    }

    public static SeminarListItemLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }

    public static SeminarListItemLayoutBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached and routes through bind so the tag check still applies.
        return bind(inflater.inflate(R.layout.seminar_list_item_layout, null, false), bindingComponent);

    }

    public static SeminarListItemLayoutBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());

    }

    public static SeminarListItemLayoutBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root not tagged for seminar_list_item_layout with a RuntimeException that
        // reports the tag found.
        if (!"layout/seminar_list_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());

        }
        return new SeminarListItemLayoutBinding(bindingComponent, view);


    }
}
