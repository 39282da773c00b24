/*
 * Fills the person_listing layout from one Person. The name goes straight into a text view, while
 * organization, designation, role and photo are set through ListItemBinding helpers given the
 * whole Person or its image URL. setPerson records a dirty bit and requests a rebind.
 * executeBindings then reads the bits, clears them and updates all five views in one pass. The
 * static inflate and bind factories are the way in, and bind refuses any root that lacks this
 * layout's tag.
 */
package com.quavitix.ncellappcamp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;

import com.quavitix.ncellappcamp.BR;
import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.dao.Person;
import com.quavitix.ncellappcamp.utils.ListItemBinding;

public class PersonBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final com.quavitix.ncellappcamp.customViews.FLinearLayout mainContent;
    public final de.hdodenhof.circleimageview.CircleImageView personImage;
    public final android.widget.TextView personRole;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    // variables
    private Person mPerson;
    /**
     * Bit 0x1 means a new person and 0x2 a full invalidation. The -1 start value is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;

    public PersonBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        //bindings
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);

        //initialize variable
        this.mainContent = (com.quavitix.ncellappcamp.customViews.FLinearLayout) bindings[0];
        // Each expression-bound child has its binding tag cleared once it is held in a field; the
        // root is handled by setRootTag instead.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.personImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.personImage.setTag(null);
        this.personRole = (android.widget.TextView) bindings[5];
        this.personRole.setTag(null);
        setRootTag(root);
        // Runs a first binding pass even if no person is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags so only the invalidate bit remains.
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
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Unknown ids return false, so a caller can tell the variable was not taken.
            case BR.person:
                setPerson((Person) variable);
                return true;
            default:
                return false;

        }

    }

    public void setPerson(Person person) {
        this.mPerson = person;
        synchronized (this) {
            // ORed so that a pending invalidation survives.
            mDirtyFlags |= 0x1L;

        }
        notifyPropertyChanged(BR.person);
        super.requestRebind();

    }

    public Person getPerson() {
        return mPerson;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy-and-clear under the lock keeps changes made during this pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;

        }
        java.lang.String personName = null;
        com.quavitix.ncellappcamp.dao.Person person = mPerson;
        java.lang.String personImageImageUrl = null;

        // Mask 0x3 matches either bit. For example, after invalidateAll the flags are 0x2, and 0x2
        // & 0x3 = 2, so every view is rebound with the current person.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null person leaves the name and image URL null, and those nulls plus the null
            // person are still handed to the setters below.
            if (person != null) {
                //read person.imageUrl
                personImageImageUrl = person.getImageUrl();
                //read person.name
                personName = person.getName();

            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // The name goes straight to setText, while the other views get the whole Person and
            // leave the field choice to ListItemBinding.
            TextViewBindingAdapter.setText(this.mboundView2, personName);
            ListItemBinding.setPersonOrganization(this.mboundView3, person);
            ListItemBinding.setPersonDesignation(this.mboundView4, person);
            ListItemBinding.setPhotoURL(this.personImage, personImageImageUrl);
            ListItemBinding.setPersonRole(this.personRole, person);
        }
    }

    public static PersonBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

    }

    public static PersonBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates person_listing and binds it, attaching only if
        // attachToRoot is true.
        return DataBindingUtil.<PersonBinding>inflate(inflater, R.layout.person_listing, root, attachToRoot, bindingComponent);

    }

    public static PersonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }

    public static PersonBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached and routes through bind so the tag check still applies.
        return bind(inflater.inflate(R.layout.person_listing, null, false), bindingComponent);

    }

    public static PersonBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());

    }

    public static PersonBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException for any view whose tag is not this layout's, so a binding is
        // never built on the wrong tree.
        if (!"layout/person_listing_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());

        }
        return new PersonBinding(bindingComponent, view);


    }
}
