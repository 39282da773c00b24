/*
 * Binds a Partners value onto the view_partners_showcase layout. The root layout gets a click
 * handler built from the partner's link, and the image view gets an image chosen from the partner.
 * setPartner or invalidateAll marks bits in mDirtyFlags under the object lock and requests a
 * rebind. executeBindings later takes and clears those bits and pushes values into the two views
 * through ListItemBinding helpers. Instances come from the static inflate and bind factories,
 * which check the root view's tag before constructing.
 */
package com.quavitix.ncellappcamp.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.quavitix.ncellappcamp.BR;
import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.dao.Partners;
import com.quavitix.ncellappcamp.utils.ListItemBinding;

public class PartnerBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final com.quavitix.ncellappcamp.customViews.FLinearLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    // variables
    private Partners mPartner;
    /**
     * Bit 0x1 marks a new partner and 0x4 a full invalidation. Starting at -1 keeps every bit set
     * until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1;

    /**
     * Accepts an itemBinding value but keeps nothing, so getItemBinding returns null whatever was
     * passed here.
     */
    public void setItemBinding(ListItemBinding itemBinding) {
    }

    public ListItemBinding getItemBinding() {
        return null;
    }

    public PartnerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        //bindings
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);

        //initialize variable
        this.mboundView0 = (com.quavitix.ncellappcamp.customViews.FLinearLayout) bindings[0];
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        // Attaches this binding to the root view so it can be found from the view later.
        setRootTag(root);
        // Schedules the first pass so the views are filled even if setPartner is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping the -1 start value and leaving only the invalidate
            // bit.
            mDirtyFlags = 0x4L;

        }
        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }

        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.partner:
                setPartner((Partners) variable);
                return true;
            case BR.itemBinding:
                // The itemBinding id is reported as handled although no value is stored.
                return true;
            default:
                return false;

        }

    }

    public void setPartner(Partners partner) {
        this.mPartner = partner;
        synchronized (this) {
            // ORed so that an invalidation already pending is kept.
            mDirtyFlags |= 0x1L;

        }
        notifyPropertyChanged(BR.partner);
        super.requestRebind();

    }

    public Partners getPartner() {
        return mPartner;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing under the lock means a setPartner during this pass sets fresh
            // bits that trigger a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;

        }
        java.lang.String partnerLink = null;
        com.quavitix.ncellappcamp.dao.Partners partner = mPartner;

        // Mask 0x5 covers the partner bit and the invalidate bit. For example, flags 0x1 after
        // setPartner give 0x1 & 0x5 = 1, so the views are refreshed.
        if ((dirtyFlags & 0x5L) != 0) {

            // With no partner, partnerLink stays null, and that null plus the null partner still
            // reach both helpers below.
            if (partner != null) {
                //read partner.link
                partnerLink = partner.link;

            }
        }

        if ((dirtyFlags & 0x5L) != 0) {

            com.quavitix.ncellappcamp.utils.ListItemBinding.partnerClick(this.mboundView0, partnerLink);
            com.quavitix.ncellappcamp.utils.ListItemBinding.setImageResource(this.mboundView1, partner);
        }
    }

    public static PartnerBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

    }

    public static PartnerBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil inflates and binds in one call, attaching only when
        // attachToRoot is true.
        return DataBindingUtil.<PartnerBinding>inflate(inflater, R.layout.view_partners_showcase, root, attachToRoot, bindingComponent);

    }

    public static PartnerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());

    }

    public static PartnerBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Without a parent, the layout is inflated detached and then passed to bind for the tag
        // check.
        return bind(inflater.inflate(R.layout.view_partners_showcase, null, false), bindingComponent);

    }

    public static PartnerBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());

    }

    public static PartnerBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view fails with a
        // RuntimeException that shows the tag found.
        if (!"layout/view_partners_showcase_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());

        }
        return new PartnerBinding(bindingComponent, view);


    }
}
