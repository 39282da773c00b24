/*
 * Saves and restores PeopleFragment's chosen role filter codes and its filtered flag in a Bundle
 * through Icepick's Injector helper, with each key prefixed by this class name. The MainFragment
 * injector handles the inherited fields: they are saved before these and restored after them. A
 * null bundle leaves the fragment unchanged.
 */
package com.quavitix.ncellappcamp.fragments;

import android.os.Bundle;

import com.quavitix.ncellappcamp.utils.base.MainFragment$$Icicle;

import icepick.Injector;

public class PeopleFragment$$Icicle<T extends PeopleFragment> extends MainFragment$$Icicle<T> {
  private static final Injector.Helper H = new Injector.Helper("com.quavitix.ncellappcamp.fragments.PeopleFragment$$Icicle.");

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.filterPreference = H.getIntArray(state, "filterPreference");
    target.isDataFiltered = H.getBoolean(state, "isDataFiltered");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putIntArray(state, "filterPreference", target.filterPreference);
    H.putBoolean(state, "isDataFiltered", target.isDataFiltered);
  }
}
