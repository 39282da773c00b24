/*
 * Saves and restores the pager's selected page through Icepick, calling the parent helper so the
 * base fragment's fields go into the same Bundle under prefixed keys.
 */
package com.quavitix.ncellappcamp.fragments;

import android.os.Bundle;

import com.quavitix.ncellappcamp.utils.base.MainFragment$$Icicle;

import icepick.Injector;

public class IdeasNewFragment$$Icicle<T extends com.quavitix.ncellappcamp.fragments.IdeasNewFragment>
        extends com.quavitix.ncellappcamp.utils.base.MainFragment$$Icicle<T> {
  private static final Injector.Helper H =
      new Injector.Helper("com.quavitix.ncellappcamp.fragments.IdeasNewFragment$$Icicle.");

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means a fresh start, so pagerPosition keeps its default of 0 and the parent
    // restore is skipped too.
    if (state == null) {
      return;
    }
    target.pagerPosition = H.getInt(state, "pagerPosition");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "pagerPosition", target.pagerPosition);
  }
}
