/*
 * Binds the activity_whos_coming_detail layout to a Person and an image-loader callback. The
 * constructor maps 25 view slots once and keeps them as fields; setPerson and setCallback each
 * store their value, set their own dirty bit and request a rebind. executeBindings reads the bits
 * to decide which views to refresh. The person's text fields refresh only when the person changed
 * or on a full refresh. The profile image refreshes on any change, because it depends on both the
 * URL and the callback. mDirtyFlags, guarded by synchronizing on the binding, carries 0x1 for the
 * callback, 0x2 for the person and 0x4 for a full refresh.
 */
package com.quavitix.ncellappcamp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavitix.ncellappcamp.BR;
import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.dao.Person;

public class ActivityWhosComingDetailBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings gets null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
    null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers 7 to 24 are id-only views; slots 1 to 6 are the bound views, 0 is the root.
        sViewsWithIds.put(R.id.main_content, 7);
        sViewsWithIds.put(R.id.coordinator_layout, 8);
        sViewsWithIds.put(R.id.appbar, 9);
        sViewsWithIds.put(R.id.collapsing_toolbar, 10);
        sViewsWithIds.put(R.id.appbar_content, 11);
        sViewsWithIds.put(R.id.image_container, 12);
        sViewsWithIds.put(R.id.reload_logo_icon, 13);
        sViewsWithIds.put(R.id.image_load_progress, 14);
        sViewsWithIds.put(R.id.toolbar, 15);
        sViewsWithIds.put(R.id.viewBio, 16);
        sViewsWithIds.put(R.id.personBio, 17);
        sViewsWithIds.put(R.id.hideBio, 18);
        sViewsWithIds.put(R.id.ideasBlock, 19);
        sViewsWithIds.put(R.id.associatedTalkList, 20);
        sViewsWithIds.put(R.id.associatedTalkRecycler, 21);
        sViewsWithIds.put(R.id.no_connection_container, 22);
        sViewsWithIds.put(R.id.connection_error_container, 23);
        sViewsWithIds.put(R.id.progress_dialog_mask, 24);
    }
    public final AppBarLayout appbar;
    public final android.widget.RelativeLayout appbarContent;
    public final android.widget.LinearLayout associatedTalkList;
    public final com.quavitix.ncellappcamp.customViews.MyRecyclerView associatedTalkRecycler;
    public final android.widget.TextView bio;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final View connectionErrorContainer;
    public final CoordinatorLayout coordinatorLayout;
    public final android.widget.TextView hideBio;
    public final android.widget.LinearLayout ideasBlock;
    public final com.quavitix.ncellappcamp.customViews.FRelativeLayout imageContainer;
    public final android.widget.ProgressBar imageLoadProgress;
    public final android.widget.RelativeLayout mainContent;
    /**
     * The root FrameLayout in slot 0, held privately because it has no id.
     */
    private final android.widget.FrameLayout mboundView0;
    /**
     * Slots 2, 3 and 4 are text views with expressions but no ids; they show the person's name,
     * roles and designation.
     */
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    public final View noConnectionContainer;
    public final android.widget.TextView organization;
    public final android.widget.LinearLayout personBio;
    public final View progressDialogMask;
    public final com.mikepenz.iconics.view.IconicsImageView reloadLogoIcon;
    public final Toolbar toolbar;
    /**
     * Slot 1, filled by setProfileURL from the person's image URL and the current callback.
     */
    public final de.hdodenhof.circleimageview.CircleImageView userImage;
    public final android.widget.TextView viewBio;
    /**
     * May be null; every text view then receives null, and the image receives a null URL.
     */
    private Person mPerson;
    /**
     * Read only in executeBindings, where it is passed along with the image URL; it may be null.
     */
    private com.quavitix.ncellappcamp.utils.ListItemBinding.ImageLoaderCallback mCallback;

    public ActivityWhosComingDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 25 slots cover indices 0 to 24; adding an id above 24 needs this count raised.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[9];
        this.appbarContent = (android.widget.RelativeLayout) bindings[11];
        this.associatedTalkList = (android.widget.LinearLayout) bindings[20];
        this.associatedTalkRecycler = (com.quavitix.ncellappcamp.customViews.MyRecyclerView) bindings[21];
        this.bio = (android.widget.TextView) bindings[6];
        // The tag was used to find this bound view and is cleared once it is captured.
        this.bio.setTag(null);
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[10];
        this.connectionErrorContainer = (View) bindings[23];
        this.coordinatorLayout = (CoordinatorLayout) bindings[8];
        this.hideBio = (android.widget.TextView) bindings[18];
        this.ideasBlock = (android.widget.LinearLayout) bindings[19];
        this.imageContainer = (com.quavitix.ncellappcamp.customViews.FRelativeLayout) bindings[12];
        this.imageLoadProgress = (android.widget.ProgressBar) bindings[14];
        this.mainContent = (android.widget.RelativeLayout) bindings[7];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.noConnectionContainer = (View) bindings[22];
        this.organization = (android.widget.TextView) bindings[5];
        this.organization.setTag(null);
        this.personBio = (android.widget.LinearLayout) bindings[17];
        this.progressDialogMask = (View) bindings[24];
        this.reloadLogoIcon = (com.mikepenz.iconics.view.IconicsImageView) bindings[13];
        this.toolbar = (Toolbar) bindings[15];
        this.userImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.userImage.setTag(null);
        this.viewBio = (android.widget.TextView) bindings[16];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Forces the first pass to fill all bound views before either variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the whole mask with 0x4 is enough, because 0x4 falls inside both the
                // 0x6 and the 0x7 masks used in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit, from either setter or invalidateAll, counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Handles the two variable ids this layout declares and returns false for any other id.
        boolean variableSet = true;
        switch(variableId) {
            case BR.callback :
                setCallback((com.quavitix.ncellappcamp.utils.ListItemBinding.ImageLoaderCallback) variable);
                break;
            case BR.person :
                setPerson((Person) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setCallback(com.quavitix.ncellappcamp.utils.ListItemBinding.ImageLoaderCallback callback) {
        this.mCallback = callback;
        synchronized(this) {
            // Only the callback bit is set, so the next pass refreshes the image alone; for
            // example, flags 0x1 & 0x6 = 0 skips the text views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }
    public com.quavitix.ncellappcamp.utils.ListItemBinding.ImageLoaderCallback getCallback() {
        return mCallback;
    }
    public void setPerson(Person person) {
        this.mPerson = person;
        synchronized(this) {
            // The person bit is set, which drives both the text views (0x6) and the image (0x7).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.person);
        super.requestRebind();
    }
    public Person getPerson() {
        return mPerson;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed inside Person, so later edits to its fields appear only after
        // setPerson or invalidateAll is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setter running during this pass sets a new
            // bit and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.quavitix.ncellappcamp.utils.ListItemBinding.ImageLoaderCallback callback = mCallback;
        com.quavitix.ncellappcamp.dao.Person person = mPerson;
        java.lang.String bioToString = null;
        java.lang.String personImageUrl = null;
        java.lang.String organizationToString = null;
        java.lang.String personNameToString = null;
        java.lang.String personDesignation = null;
        java.util.List<java.lang.String> personRoles = null;
        // True for any change; the text values are read only in the narrower branch below.
        if ((dirtyFlags & 0x7L) != 0) {
            // Skipped when only the callback changed, so name, bio and the other text fields are
            // not read for nothing.
            if ((dirtyFlags & 0x6L) != 0) {
                if (person != null) {
                    // read person.bio
                    bioToString = person.getBio();
                    // read person.organization
                    organizationToString = person.getOrganization();
                    // read person.name
                    personNameToString = person.getName();
                    // read person.designation
                    personDesignation = person.getDesignation();
                    // read person.roles
                    personRoles = person.getRoles();
                }
            }
            // The image URL is read outside the 0x6 test because a callback-only change (flags
            // 0x1) still needs the URL to reload the image.
            if (person != null) {
                // read person.imageUrl
                personImageUrl = person.getImageUrl();
            }
        }
        // Person changed or full refresh: 0x2 & 0x6 and 0x4 & 0x6 are non-zero, 0x1 & 0x6 is zero.
        if ((dirtyFlags & 0x6L) != 0) {
                com.quavitix.ncellappcamp.utils.ListItemBinding.setFromHtml(this.bio, bioToString);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, personNameToString);
                // Roles arrive as a list and are formatted by setPersonRole; bio, designation and
                // organization are rendered as HTML, and only the name is set as plain text.
                com.quavitix.ncellappcamp.utils.ListItemBinding.setPersonRole(this.mboundView3, personRoles);
                com.quavitix.ncellappcamp.utils.ListItemBinding.setFromHtml(this.mboundView4, personDesignation);
                com.quavitix.ncellappcamp.utils.ListItemBinding.setFromHtml(this.organization, organizationToString);
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // Runs on any bit, so a new callback alone triggers a fresh image load with the
                // current URL.
                com.quavitix.ncellappcamp.utils.ListItemBinding.setProfileURL(this.userImage, personImageUrl, callback);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): callback
        flag 1 (0x2L): person
        flag 2 (0x4L): null
    flag mapping end*/

    public static ActivityWhosComingDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWhosComingDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, optionally attaching to the parent so its layout
        // params apply.
        return (ActivityWhosComingDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.quavitix.ncellappcamp.R.layout.activity_whos_coming_detail, root, attachToRoot, bindingComponent);
    }
    public static ActivityWhosComingDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWhosComingDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so root layout attributes are ignored, then goes through the
        // tag check in bind.
        return bind(inflater.inflate(com.quavitix.ncellappcamp.R.layout.activity_whos_coming_detail, null, false), bindingComponent);
    }
    public static ActivityWhosComingDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWhosComingDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root that lacks this layout's tag with a RuntimeException, before any slot
        // is cast.
        if (!"layout/activity_whos_coming_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWhosComingDetailBinding(bindingComponent, view);
    }
}
