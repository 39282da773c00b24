/*
 * Copies MainFragment's two state flags into a Bundle and back, with keys prefixed by the name
 * held in H, so the flags survive the fragment being recreated. save calls super before writing,
 * and restore calls super after reading.
 */
package com.quavitix.ncellappcamp.utils.base;

import android.os.Bundle;

import icepick.Injector;

public class MainFragment$$Icicle<T extends com.quavitix.ncellappcamp.utils.base.MainFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("com.quavitix.ncellappcamp.utils.base.MainFragment$$Icicle.");

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means there is no saved state, so both fields keep their defaults of false.
    if (state == null) {
      return;
    }
    target.isInitialRequestFinished = H.getBoolean(state, "isInitialRequestFinished");
    target.isRefreshing = H.getBoolean(state, "isRefreshing");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "isInitialRequestFinished", target.isInitialRequestFinished);
    H.putBoolean(state, "isRefreshing", target.isRefreshing);
  }
}
