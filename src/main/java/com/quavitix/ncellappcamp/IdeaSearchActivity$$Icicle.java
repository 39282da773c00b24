/*
 * Saves and restores an IdeaSearchActivity's isActionViewLoaded flag in a Bundle, under a key
 * prefixed with this class name, and chains to the parent helper. restore sets its own field
 * before calling super, while save calls super first.
 */
package com.quavitix.ncellappcamp;

import android.os.Bundle;

import com.quavitix.ncellappcamp.utils.base.RequestActivity$$Icicle;

import icepick.Injector;

public class IdeaSearchActivity$$Icicle<T extends IdeaSearchActivity>
    extends RequestActivity$$Icicle<T> {
  private static final Injector.Helper H =
     new Injector.Helper("com.quavitix.ncellappcamp.IdeaSearchActivity$$Icicle.");

  @Override public void restore(T target, Bundle state) {
    // With no saved bundle there is nothing to restore, and the field keeps its initial value.
    if (state == null) return;
    target.isActionViewLoaded = H.getBoolean(state, "isActionViewLoaded");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "isActionViewLoaded", target.isActionViewLoaded);
  }
}
