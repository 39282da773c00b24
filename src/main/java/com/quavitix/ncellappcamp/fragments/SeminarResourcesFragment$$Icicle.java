/*
 * Saves and restores the resources fragment's three image-load flags in a Bundle, each under a key
 * prefixed with this class's name. Restore returns early on a null bundle, leaving the field
 * defaults in place, and otherwise reads the flags before the parent injector runs. Save writes
 * them after the parent's save.
 */
package com.quavitix.ncellappcamp.fragments;

import android.os.Bundle;

import icepick.Injector;

public class SeminarResourcesFragment$$Icicle<T extends com.quavitix.ncellappcamp.fragments.SeminarResourcesFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("com.quavitix.ncellappcamp.fragments.SeminarResourcesFragment$$Icicle.");
  @Override public void restore(T inst, Bundle state) {
    if (state == null) {
      return;
    }
    inst.isImageLoading = H.getBoolean(state, "isImageLoading");
    inst.isImageLoadReady = H.getBoolean(state, "isImageLoadReady");
    inst.isImageLoadError = H.getBoolean(state, "isImageLoadError");
    super.restore(inst, state);
  }

  @Override public void save(T inst, Bundle state) {
    super.save(inst, state);
    H.putBoolean(state, "isImageLoading", inst.isImageLoading);
    H.putBoolean(state, "isImageLoadReady", inst.isImageLoadReady);
    H.putBoolean(state, "isImageLoadError", inst.isImageLoadError);
  }
}
