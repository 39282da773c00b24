/*
 * Fills the views of the view_winner_idea_card layout from an AppCampWinner. The constructor maps
 * seven views by slot index and calls invalidateAll; setWinner stores the model and raises dirty
 * bit 0x1, and both paths request a rebind. executeBindings copies and clears the dirty bits under
 * the lock and, when bit 0x1 or 0x2 is set, passes the winner to ListItemBinding.initViews once
 * for each of the four bound views. The inflate and bind factories create instances, and bind
 * checks the root tag first.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavitix.ncellappcamp.BR;
import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.customViews.FLinearLayout;
import com.quavitix.ncellappcamp.utils.AppCampWinner;

public class WinnerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found only by id: idea_container takes slot 5 and divider slot 6, after the root at 0
     * and the four bound views at 1 to 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.idea_container, 5);
        sViewsWithIds.put(R.id.divider, 6);
    }
    // views
    @NonNull
    public final LinearLayout divider;
    @NonNull
    public final TextView ideaCategory;
    @NonNull
    public final ImageView ideaCategoryIcon;
    @NonNull
    public final FLinearLayout ideaContainer;
    @NonNull
    public final TextView ideaName;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView teamPhoto;
    // variables
    @Nullable
    private AppCampWinner mWinner;

    public WinnerBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has seven slots, so every index read below must be 0 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.divider = (LinearLayout) bindings[6];
        this.ideaCategory = (TextView) bindings[3];
        this.ideaCategory.setTag(null);
        this.ideaCategoryIcon = (ImageView) bindings[2];
        this.ideaCategoryIcon.setTag(null);
        this.ideaContainer = (FLinearLayout) bindings[5];
        this.ideaName = (TextView) bindings[1];
        this.ideaName.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.teamPhoto = (ImageView) bindings[4];
        this.teamPhoto.setTag(null);
        setRootTag(root);
        // Runs after all fields are set, because the scheduled pass reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces pending bits with 0x2, the refresh-all bit; setWinner uses 0x1, and
                // executeBindings acts on either.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Only BR.winner is accepted; other ids return false, and a non-AppCampWinner value
            // fails at the cast.
            case BR.winner :
                setWinner((AppCampWinner) variable);
                return true;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setWinner(@Nullable AppCampWinner winner) {
        // Assigned before the bit is raised, so the pass that sees bit 0x1 reads this winner.
        this.mWinner = winner;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.winner);
        super.requestRebind();
    }
    @Nullable
    public AppCampWinner getWinner() {
        return mWinner;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object , int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock keeps a setWinner call made during a pass from being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all four views in one pass get the same winner.
        final AppCampWinner winner = mWinner;

        // No per-field tracking: any change or invalidation repaints all four views, and a null
        // winner is passed to initViews unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            com.quavitix.ncellappcamp.utils.ListItemBinding.initViews(this.ideaCategory, winner);
            com.quavitix.ncellappcamp.utils.ListItemBinding.initViews(this.ideaCategoryIcon, winner);
            com.quavitix.ncellappcamp.utils.ListItemBinding.initViews(this.ideaName, winner);
            com.quavitix.ncellappcamp.utils.ListItemBinding.initViews(this.teamPhoto, winner);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): winner
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static WinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding; the cast holds because the
        // layout id is this class's own.
        return (WinnerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_winner_idea_card, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WinnerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and routes the result through bind's tag check.
        return bind(inflater.inflate(R.layout.view_winner_idea_card, null, false), bindingComponent);
    }
    @NonNull
    public static WinnerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WinnerBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root tag must name variant 0 of view_winner_idea_card; any other tag, or none,
        // raises a RuntimeException.
        if (!"layout/view_winner_idea_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WinnerBinding(bindingComponent, view);
    }
}
