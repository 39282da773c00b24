/*
 * Shows a Seminar's detail screen from fragment_seminar_detail. The details text is rendered
 * through ListItemBinding.setFromHtml, and four section layouts (keynote speakers, trainers,
 * panelists and moderators) are hidden when their list is empty. The five container views inside
 * those sections are bound to no expression; they are found by id and exposed as public fields.
 * setSeminar and invalidateAll set dirty bits under the object lock and request a rebind.
 * executeBindings then consumes the bits, reads the seminar once, works out each section's
 * visibility and applies all results together.
 */
package com.quavitix.ncellappcamp.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.quavitix.ncellappcamp.BR;
import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.dao.Seminar;
import com.quavitix.ncellappcamp.utils.ListItemBinding;

public class SeminarDetailBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.show_detail, 6);
        sViewsWithIds.put(R.id.keynote_speakers_container, 7);
        sViewsWithIds.put(R.id.trainers_container, 8);
        sViewsWithIds.put(R.id.panelists_container, 9);
        sViewsWithIds.put(R.id.moderators_container, 10);
    }

    // views
    public final android.widget.LinearLayout keynoteSpeakersContainer;
    public final android.widget.LinearLayout moderatorsContainer;
    public final android.widget.LinearLayout panelistsContainer;
    public final android.widget.TextView seminarDetail;
    public final android.widget.TextView showDetail;
    public final android.widget.LinearLayout trainersContainer;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.LinearLayout mboundView2;
    private final android.widget.LinearLayout mboundView3;
    private final android.widget.LinearLayout mboundView4;
    private final android.widget.LinearLayout mboundView5;
    // variables
    private Seminar mSeminar;
    /**
     * Bit 0x1 marks a new seminar and 0x2 a full invalidation. Bits 0x4 to 0x200 are only ever set
     * on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1;

    public SeminarDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        //bindings
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);

        //initialize variable
        this.keynoteSpeakersContainer = (android.widget.LinearLayout) bindings[7];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mboundView2 to mboundView5 are the keynote, trainers, panelists and moderators sections
        // in that order, matching how executeBindings sets them.
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.moderatorsContainer = (android.widget.LinearLayout) bindings[10];
        this.panelistsContainer = (android.widget.LinearLayout) bindings[9];
        this.seminarDetail = (android.widget.TextView) bindings[1];
        this.seminarDetail.setTag(null);
        this.showDetail = (android.widget.TextView) bindings[6];
        this.trainersContainer = (android.widget.LinearLayout) bindings[8];
        setRootTag(root);
        // Makes the first pass run even before any seminar is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with only the invalidate bit, which drops the -1 start value.
            mDirtyFlags = 0x2L;

        }
        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while a change is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }

        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // The value is cast to Seminar, so passing another type under this id throws
            // ClassCastException.
            case BR.seminar:
                setSeminar((Seminar) variable);
                return true;
            default:
                return false;

        }

    }

    public void setSeminar(Seminar seminar) {
        this.mSeminar = seminar;
        synchronized (this) {
            // ORed so that a pending invalidate bit is kept.
            mDirtyFlags |= 0x1L;

        }
        // Notifies property listeners before the rebind is scheduled.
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
            // Copying and then zeroing under the lock lets setSeminar calls made during binding
            // trigger a further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;

        }
        java.util.List<com.quavitix.ncellappcamp.dao.Person> trainersSeminar = null;
        // Each visibility int starts at 0, which equals View.VISIBLE, and is only applied when the
        // 0x3 mask matches.
        int trainersSeminarMSeminarTrainersIsEmptyMboundView3AndroidViewViewGONEMboundView3AndroidViewViewVISIBLE = 0;
        boolean trainersSeminarIsEmpty = false;
        java.util.List<com.quavitix.ncellappcamp.dao.Person> keyNoteSpeaksSeminar = null;
        int moderatorsSeminarMSeminarModeratorsIsEmptyMboundView5AndroidViewViewGONEMboundView5AndroidViewViewVISIBLE = 0;
        com.quavitix.ncellappcamp.dao.Seminar seminar = mSeminar;
        java.util.List<com.quavitix.ncellappcamp.dao.Person> moderatorsSeminar = null;
        java.lang.String detailsSeminar = null;
        boolean keyNoteSpeaksSeminarIsEmpty = false;
        java.util.List<com.quavitix.ncellappcamp.dao.Person> panelistsSeminar = null;
        int keyNoteSpeaksSeminarMSeminarKeyNoteSpeakersIsEmptyMboundView2AndroidViewViewGONEMboundView2AndroidViewViewVISIBLE = 0;
        boolean moderatorsSeminarIsEmpty = false;
        boolean panelistsSeminarIsEmpty = false;
        int panelistsSeminarMSeminarPanelistsIsEmptyMboundView4AndroidViewViewGONEMboundView4AndroidViewViewVISIBLE = 0;

        // Mask 0x3 accepts either a new seminar or an invalidation; with neither set, no view is
        // touched.
        if ((dirtyFlags & 0x3L) != 0) {

            // All five reads depend on the seminar; if it is null, every list and the details stay
            // null.
            if (seminar != null) {
                //read seminar.trainers
                trainersSeminar = seminar.getTrainers();
                //read seminar.keyNoteSpeakers
                keyNoteSpeaksSeminar = seminar.getKeyNoteSpeakers();
                //read seminar.details
                detailsSeminar = seminar.getDetails();
                //read seminar.moderators
                moderatorsSeminar = seminar.getModerators();
                //read seminar.panelists
                panelistsSeminar = seminar.getPanelists();
            }


            // A null list leaves its empty flag false, so a missing list counts as non-empty and
            // its section stays visible. Only a real empty list hides it.
            if (trainersSeminar != null) {
                //read seminar.trainers.isEmpty()
                trainersSeminarIsEmpty = trainersSeminar.isEmpty();
            }
            // Records the trainers outcome on the local copy: 0x80 for empty and 0x40 otherwise.
            // These bits are not read again in this method.
            if ((dirtyFlags & 0x3L) != 0) {
                if (trainersSeminarIsEmpty) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }


            // read seminar.trainers.isEmpty() ? View.GONE : View.VISIBLE
            trainersSeminarMSeminarTrainersIsEmptyMboundView3AndroidViewViewGONEMboundView3AndroidViewViewVISIBLE = ((trainersSeminarIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


            if (keyNoteSpeaksSeminar != null) {
                //read seminar.keyNoteSpeakers.isEmpty()
                keyNoteSpeaksSeminarIsEmpty = keyNoteSpeaksSeminar.isEmpty();
            }
            // Keynote outcome bits are 0x20 for empty and 0x10 otherwise.
            if ((dirtyFlags & 0x3L) != 0) {
                if (keyNoteSpeaksSeminarIsEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // read seminar.keyNoteSpeakers.isEmpty() ? View.GONE : View.VISIBLE
            keyNoteSpeaksSeminarMSeminarKeyNoteSpeakersIsEmptyMboundView2AndroidViewViewGONEMboundView2AndroidViewViewVISIBLE = ((keyNoteSpeaksSeminarIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


            if (moderatorsSeminar != null) {
                //read seminar.moderators.isEmpty()
                moderatorsSeminarIsEmpty = moderatorsSeminar.isEmpty();
            }
            // Moderators use 0x200 for empty and 0x100 otherwise.
            if ((dirtyFlags & 0x3L) != 0) {
                if (moderatorsSeminarIsEmpty) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }


            // read seminar.moderators.isEmpty() ? View.GONE : View.VISIBLE
            moderatorsSeminarMSeminarModeratorsIsEmptyMboundView5AndroidViewViewGONEMboundView5AndroidViewViewVISIBLE = ((moderatorsSeminarIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


            if (panelistsSeminar != null) {
                //read seminar.panelists.isEmpty()
                panelistsSeminarIsEmpty = panelistsSeminar.isEmpty();
            }
            // Panelists use 0x8 for empty and 0x4 otherwise.
            if ((dirtyFlags & 0x3L) != 0) {
                if (panelistsSeminarIsEmpty) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read seminar.panelists.isEmpty() ? View.GONE : View.VISIBLE
            panelistsSeminarMSeminarPanelistsIsEmptyMboundView4AndroidViewViewGONEMboundView4AndroidViewViewVISIBLE = ((panelistsSeminarIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // All four visibilities and the details are applied together. A null seminar therefore
        // shows every section and passes null details to setFromHtml.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView2.setVisibility(keyNoteSpeaksSeminarMSeminarKeyNoteSpeakersIsEmptyMboundView2AndroidViewViewGONEMboundView2AndroidViewViewVISIBLE);
            this.mboundView3.setVisibility(trainersSeminarMSeminarTrainersIsEmptyMboundView3AndroidViewViewGONEMboundView3AndroidViewViewVISIBLE);
            this.mboundView4.setVisibility(panelistsSeminarMSeminarPanelistsIsEmptyMboundView4AndroidViewViewGONEMboundView4AndroidViewViewVISIBLE);
            this.mboundView5.setVisibility(moderatorsSeminarMSeminarModeratorsIsEmptyMboundView5AndroidViewViewGONEMboundView5AndroidViewViewVISIBLE);
            ListItemBinding.setFromHtml(this.seminarDetail, detailsSeminar);
        }
    }

    public static SeminarDetailBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

    }

    public static SeminarDetailBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil inflates fragment_seminar_detail and binds it,
        // attaching only when attachToRoot is true.
        return DataBindingUtil.<SeminarDetailBinding>inflate(inflater, R.layout.fragment_seminar_detail, root, attachToRoot, bindingComponent);

    }

    public static SeminarDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }

    public static SeminarDetailBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then relies on bind to verify the root tag.
        return bind(inflater.inflate(R.layout.fragment_seminar_detail, null, false), bindingComponent);

    }

    public static SeminarDetailBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());

    }

    public static SeminarDetailBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout; otherwise throws a RuntimeException naming
        // the tag it found.
        if (!"layout/fragment_seminar_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());

        }
        return new SeminarDetailBinding(bindingComponent, view);


    }
}
