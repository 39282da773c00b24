/*
 * Saves the two dialog flags of Settings.MyPreferenceFragment into a Bundle and restores them, so
 * an open changelog or libraries dialog can be shown again after the fragment is recreated. The
 * keys written in save must match the ones read in restore.
 */
package com.quavitix.ncellappcamp;

import android.os.Bundle;

import icepick.Injector;

public class Settings$MyPreferenceFragment$$Icicle<T extends com.quavitix.ncellappcamp.Settings.MyPreferenceFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("com.quavitix.ncellappcamp.Settings$MyPreferenceFragment$$Icicle.");

  public void restore(T target, Bundle state) {
    // A null Bundle leaves both flags at their current values.
    if (state == null) return;
    target.isChangelogShowing = H.getBoolean(state, "isChangelogShowing");
    target.isLibrariesShowing = H.getBoolean(state, "isLibrariesShowing");
    super.restore(target, state);
  }

  public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "isChangelogShowing", target.isChangelogShowing);
    H.putBoolean(state, "isLibrariesShowing", target.isLibrariesShowing);
  }
}
