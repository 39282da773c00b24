/*
 * Copies the three Icepick-annotated flags of MyRequestFragment into a Bundle and back, so the
 * fragment's request and receiver state survives recreation.
 */
package com.quavitix.ncellappcamp.utils.base.deprecated;

import android.os.Bundle;

import icepick.Injector;

public class MyRequestFragment$$Icicle<T extends com.quavitix.ncellappcamp.utils.base.deprecated.MyRequestFragment> extends Injector.Object<T> {
  /**
   * The helper is built with this class's qualified name plus a dot as its prefix string, and
   * every key below goes through it.
   */
  private static final Injector.Helper H = new Injector.Helper("com.quavitix.ncellappcamp.utils.base.deprecated.MyRequestFragment$$Icicle.");

  @Override public void restore(final T target, Bundle state) {
    // A null bundle means nothing was saved, so the fragment keeps its field initializers (true,
    // false, true).
    if (state == null) {
      return;
    }
    target.hasInitialRequests = H.getBoolean(state, "hasInitialRequests");
    target.isInitialRequestComplete = H.getBoolean(state, "isInitialRequestComplete");
    target.wasBroadcastRegistered = H.getBoolean(state, "wasBroadcastRegistered");
    // Subclass fields are restored first, then any superclass state through super.restore.
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // Superclass state is written before this class's own three flags, the reverse of the order in
    // restore.
    super.save(target, state);
    H.putBoolean(state, "hasInitialRequests", target.hasInitialRequests);
    H.putBoolean(state, "isInitialRequestComplete", target.isInitialRequestComplete);
    H.putBoolean(state, "wasBroadcastRegistered", target.wasBroadcastRegistered);
  }
}
