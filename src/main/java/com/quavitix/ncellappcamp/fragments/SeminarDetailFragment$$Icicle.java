/*
 * Saves and restores the seminar detail fragment's expanded-text flag in a Bundle, under a key
 * prefixed with this class's name. Restore does nothing on a null bundle, and otherwise reads the
 * flag before the parent injector runs.
 */
package com.quavitix.ncellappcamp.fragments;

import android.os.Bundle;

import icepick.Injector;

public class SeminarDetailFragment$$Icicle<T extends com.quavitix.ncellappcamp.fragments.SeminarDetailFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("com.quavitix.ncellappcamp.fragments.SeminarDetailFragment$$Icicle.");
  @Override public void restore(T inst, Bundle state) {
    if (state == null) {
      return;
    }
    inst.isDetailShown = H.getBoolean(state, "isDetailShown");
    super.restore(inst, state);
  }

  @Override public void save(T inst, Bundle state) {
    super.save(inst, state);
    H.putBoolean(state, "isDetailShown", inst.isDetailShown);
  }
}
