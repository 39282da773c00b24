/*
 * Copies DrawerFragment's selected menu item id into a state Bundle on save and back out on
 * restore. When the restore Bundle is null, restore leaves the field at its default value.
 */
package com.quavitix.ncellappcamp.fragments;

import android.os.Bundle;

import icepick.Injector;

public class DrawerFragment$$Icicle<T extends DrawerFragment> extends Injector.Object<T> {
    private static final Injector.Helper H = new Injector.Helper("com.quavitix.ncellappcamp.fragments.DrawerFragment$$Icicle.");

    @Override public void restore(T target, Bundle state) {
        if (state == null) { return; }
        target.mCurrentSelectedMenuItem = H.getInt(state, "mCurrentSelectedMenuItem");
        super.restore(target, state);
    }

    @Override public void save(T target, Bundle state) {
        super.save(target, state);
        H.putInt(state, "mCurrentSelectedMenuItem", target.mCurrentSelectedMenuItem);
    }
}
