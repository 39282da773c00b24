/*
 * Fills the views of the fragment_seminar_resources layout from a Seminar. The constructor pulls
 * ten views out of the inflated tree by slot index and then calls invalidateAll, so the first
 * rebind writes the current seminar into the views. setSeminar stores the model, raises dirty bit
 * 0x1 and requests a rebind. executeBindings then copies and clears the dirty bits under the
 * object's lock, works out visibility for the photo, slides and videos sections, and hands the
 * seminar to ListItemBinding helpers. The static inflate and bind factories create instances, and
 * bind first checks the root view's tag.
 */
package com.quavitix.ncellappcamp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.mikepenz.iconics.view.IconicsImageView;
import com.quavitix.ncellappcamp.BR;
import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.dao.Seminar;

public class SeminarResourceBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found only by id, with their slots in the bindings array (7 to 9); slots 0 to 6 hold
     * the tagged views that get bound values.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.reload_logo_icon, 7);
        sViewsWithIds.put(R.id.image_load_progress, 8);
        sViewsWithIds.put(R.id.view_more_container, 9);
    }
    // views
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final View emptyStateContainer;
    @NonNull
    public final FrameLayout fbPhotoContainer;
    @NonNull
    public final ProgressBar imageLoadProgress;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final IconicsImageView reloadLogoIcon;
    @NonNull
    public final LinearLayout slidesContainer;
    @NonNull
    public final LinearLayout slidesDisplayContainer;
    @NonNull
    public final LinearLayout videoContainer;
    @NonNull
    public final LinearLayout videosDisplayContainer;
    @NonNull
    public final LinearLayout viewMoreContainer;
    // variables
    @Nullable
    private Seminar mSeminar;

    public SeminarResourceBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the root tree and fills a 10-element array, so every index read below
        // must stay below 10 and match the layout's tags or the id table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.coverImage = (ImageView) bindings[2];
        // Each bound view's tag is cleared once its slot has been read; the id-only views at slots
        // 7 to 9 are not touched here.
        this.coverImage.setTag(null);
        // Slot 0 is the root LinearLayout, so emptyStateContainer and mboundView0 refer to the
        // same view.
        this.emptyStateContainer = (View) bindings[0];
        this.fbPhotoContainer = (FrameLayout) bindings[1];
        this.fbPhotoContainer.setTag(null);
        this.imageLoadProgress = (ProgressBar) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.reloadLogoIcon = (IconicsImageView) bindings[7];
        this.slidesContainer = (LinearLayout) bindings[4];
        this.slidesContainer.setTag(null);
        this.slidesDisplayContainer = (LinearLayout) bindings[3];
        this.slidesDisplayContainer.setTag(null);
        this.videoContainer = (LinearLayout) bindings[6];
        this.videoContainer.setTag(null);
        this.videosDisplayContainer = (LinearLayout) bindings[5];
        this.videosDisplayContainer.setTag(null);
        this.viewMoreContainer = (LinearLayout) bindings[9];
        // Records this binding on the root view, so later lookups on that view return this object.
        setRootTag(root);
        // Must come after every view field is assigned, because the rebind it schedules reads
        // those fields in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces any pending bits with 0x2, the refresh-all bit; executeBindings tests
                // the mask 0x3, so this bit alone forces every view to update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set since the last executeBindings counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.seminar is accepted; any other id returns false so the caller knows the variable
        // does not belong to this layout, and a value of the wrong type fails at the cast.
        switch (variableId) {
            case BR.seminar :
                setSeminar((Seminar) variable);
                return true;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setSeminar(@Nullable Seminar seminar) {
        // The field is assigned before bit 0x1 is raised, so a rebind that sees the bit reads the
        // new seminar.
        this.mSeminar = seminar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers of this binding that the seminar changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.seminar);
        super.requestRebind();
    }
    @Nullable
    public Seminar getSeminar() {
        return mSeminar;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object , int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setSeminar arriving mid-pass raises a fresh
        // bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int seminarPresentationListIsEmptyViewVISIBLEViewGONE = 0;
        int seminarFbAlbumLinkObjectViewVISIBLEViewGONE = 0;
        final boolean seminarPresentationListIsEmpty;
        final Seminar seminar = mSeminar;
        int seminarVideoListIsEmptyViewVISIBLEViewGONE = 0;
        boolean seminarVideoListIsEmpty = false;
        final boolean seminarFbAlbumLinkObject;
        java.util.List<com.quavitix.ncellappcamp.api.dao.SeminarResponse.PresentationLink> seminarPresentationList = null;
        java.lang.String seminarFbAlbumLink = null;
        java.util.List<com.quavitix.ncellappcamp.api.dao.SeminarResponse.Video> seminarVideoList = null;

        // Bit 0x1 (new seminar) or bit 0x2 (invalidateAll) triggers a full recompute; with neither
        // set, no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null seminar all three sources stay null: each null list counts as not empty
            // and the missing link as null, so slides and videos show while the photo frame is
            // hidden.
            if (seminar != null) {
                // read seminar.presentationList
                seminarPresentationList = seminar.getPresentationList();
                // read seminar.fbAlbumLink
                seminarFbAlbumLink = seminar.getFbAlbumLink();
                // read seminar.videoList
                seminarVideoList = seminar.getVideoList();
            }


            // read seminar.presentationList.isEmpty()
            seminarPresentationListIsEmpty = seminarPresentationList != null ? seminarPresentationList.isEmpty() : false;
            // Bits 0x4 to 0x80 record which branch each condition took, in pairs; they are set
            // only on the local copy, and the view updates below test only 0x3.
            if((dirtyFlags & 0x3L) != 0) {
                if(seminarPresentationListIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // read seminar.fbAlbumLink == null
            seminarFbAlbumLinkObject = seminarFbAlbumLink == null;
            if((dirtyFlags & 0x3L) != 0) {
                if(seminarFbAlbumLinkObject) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // read seminar.videoList.isEmpty()
            seminarVideoListIsEmpty = seminarVideoList != null ? seminarVideoList.isEmpty() : false;
            if((dirtyFlags & 0x3L) != 0) {
                if(seminarVideoListIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read seminar.presentationList.isEmpty() ? View.GONE : View.VISIBLE
                seminarPresentationListIsEmptyViewVISIBLEViewGONE = ((seminarPresentationListIsEmpty) ? (View.GONE) : (View.VISIBLE));
                // read seminar.fbAlbumLink == null ? View.GONE : View.VISIBLE
                seminarFbAlbumLinkObjectViewVISIBLEViewGONE = ((seminarFbAlbumLinkObject) ? (View.GONE) : (View.VISIBLE));
                // read seminar.videoList.isEmpty() ? View.GONE : View.VISIBLE
                seminarVideoListIsEmptyViewVISIBLEViewGONE = ((seminarVideoListIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // Example: empty presentationList, two videos and a null fbAlbumLink give slides GONE,
        // videos VISIBLE and the photo container GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            com.quavitix.ncellappcamp.utils.ListItemBinding.setFbCover(this.coverImage, seminar);
            this.fbPhotoContainer.setVisibility(seminarFbAlbumLinkObjectViewVISIBLEViewGONE);
            // Both list calls pass the same seminar and differ only in their container and their
            // integer resource, resource_slide or resource_video, read from the root's resources
            // on each pass.
            com.quavitix.ncellappcamp.utils.ListItemBinding.initResourceList(this.slidesContainer, seminar, getRoot().getResources().getInteger(R.integer.resource_slide));
            this.slidesDisplayContainer.setVisibility(seminarPresentationListIsEmptyViewVISIBLEViewGONE);
            com.quavitix.ncellappcamp.utils.ListItemBinding.initResourceList(this.videoContainer, seminar, getRoot().getResources().getInteger(R.integer.resource_video));
            this.videosDisplayContainer.setVisibility(seminarVideoListIsEmptyViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): seminar
        flag 1 (0x2L): null
        flag 2 (0x4L): seminar.videoList.isEmpty() ? View.GONE : View.VISIBLE
        flag 3 (0x8L): seminar.videoList.isEmpty() ? View.GONE : View.VISIBLE
        flag 4 (0x10L): seminar.presentationList.isEmpty() ? View.GONE : View.VISIBLE
        flag 5 (0x20L): seminar.presentationList.isEmpty() ? View.GONE : View.VISIBLE
        flag 6 (0x40L): seminar.fbAlbumLink == null ? View.GONE : View.VISIBLE
        flag 7 (0x80L): seminar.fbAlbumLink == null ? View.GONE : View.VISIBLE
    flag mapping end*/
    @NonNull
    public static SeminarResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SeminarResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding; the cast holds because the
        // layout id is this class's own.
        return (SeminarResourceBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_seminar_resources, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SeminarResourceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SeminarResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the result is bound through the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_seminar_resources, null, false), bindingComponent);
    }
    @NonNull
    public static SeminarResourceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SeminarResourceBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root tag must name variant 0 of this layout; a view from another layout, or one with
        // no tag, raises a RuntimeException.
        if (!"layout/fragment_seminar_resources_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SeminarResourceBinding(bindingComponent, view);
    }
}
