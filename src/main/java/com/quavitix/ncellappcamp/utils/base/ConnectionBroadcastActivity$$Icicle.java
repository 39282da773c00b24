/*
 * Saves and restores the fragmentTag field of a ConnectionBroadcastActivity through a Bundle.
 * restore returns early on a null bundle, and save runs the parent handler before writing its own
 * entry.
 */
package com.quavitix.ncellappcamp.utils.base;

import android.os.Bundle;

import icepick.Injector;

// Generated code from IcePick does. Do not modify!
public class ConnectionBroadcastActivity$$Icicle<T extends com.quavitix.ncellappcamp.utils.base.ConnectionBroadcastActivity> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("com.quavitix.ncellappcamp.utils.base.ConnectionBroadcastActivity$$Icicle.");

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.fragmentTag = H.getString(state, "fragmentTag");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "fragmentTag", target.fragmentTag);
  }
}
