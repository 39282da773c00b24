/*
 * Copies the four boolean status flags of a RequestActivity into a Bundle on save and back out on
 * restore, using keys prefixed with this class's name through an Icepick helper. save writes the
 * parent entries before its own. restore returns at once on a null Bundle, so the fields keep
 * their initializer values.
 */
package com.quavitix.ncellappcamp.utils.base;

import android.os.Bundle;

import icepick.Injector;

public class RequestActivity$$Icicle<T extends RequestActivity> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("com.quavitix.ncellappcamp.utils.base.RequestActivity$$Icicle.");

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.hasInitialRequests = H.getBoolean(state, "hasInitialRequests");
    target.isInitialRequestComplete = H.getBoolean(state, "isInitialRequestComplete");
    target.wasBroadcastRegistered = H.getBoolean(state, "wasBroadcastRegistered");
    target.ignoreResumeCall = H.getBoolean(state, "ignoreResumeCall");
    // The parent injector's restore runs only after these four fields are set.
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "hasInitialRequests", target.hasInitialRequests);
    H.putBoolean(state, "isInitialRequestComplete", target.isInitialRequestComplete);
    H.putBoolean(state, "wasBroadcastRegistered", target.wasBroadcastRegistered);
    H.putBoolean(state, "ignoreResumeCall", target.ignoreResumeCall);
  }
}
