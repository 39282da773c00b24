/*
 * Saves the three long snackbar-timing fields of TestFragment to a Bundle and restores them, with
 * keys prefixed by this class's name. A null Bundle on restore leaves the fields at their initial
 * values, and the parent injector is handled first on save but last on restore.
 */
package com.quavitix.ncellappcamp.utils.base;

import android.os.Bundle;

import icepick.Injector;

public class TestFragment$$Icicle<T extends TestFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("com.quavitix.ncellappcamp.utils.base.TestFragment$$Icicle.");

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.SNACKBAR_START_TIME = H.getLong(state, "SNACKBAR_START_TIME");
    target.SCREEN_ROTATION_TIME = H.getLong(state, "SCREEN_ROTATION_TIME");
    target.SNACKBAR_DURATION = H.getLong(state, "SNACKBAR_DURATION");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putLong(state, "SNACKBAR_START_TIME", target.SNACKBAR_START_TIME);
    H.putLong(state, "SCREEN_ROTATION_TIME", target.SCREEN_ROTATION_TIME);
    H.putLong(state, "SNACKBAR_DURATION", target.SNACKBAR_DURATION);
  }
}
