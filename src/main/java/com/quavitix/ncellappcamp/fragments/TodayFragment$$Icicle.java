/*
 * Saves and restores the fragment's isWinnerEnabled flag through a Bundle and chains to the parent
 * helper. restore returns early on a null bundle and otherwise sets the flag before delegating,
 * while save delegates first.
 */
package com.quavitix.ncellappcamp.fragments;

import android.os.Bundle;

import com.quavitix.ncellappcamp.utils.base.MainFragment$$Icicle;

import icepick.Injector;

public class TodayFragment$$Icicle<T extends com.quavitix.ncellappcamp.fragments.TodayFragment> extends MainFragment$$Icicle<T> {
  private static final Injector.Helper H = new Injector.Helper("com.quavitix.ncellappcamp.fragments.TodayFragment$$Icicle.");

  @Override public void restore(final T target, final Bundle state) {
    if (state == null) {
      return;
    }
    target.isWinnerEnabled = H.getBoolean(state, "isWinnerEnabled");
    super.restore(target, state);
  }

  @Override public void save(final T target, final Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "isWinnerEnabled", target.isWinnerEnabled);
  }
}
