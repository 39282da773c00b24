/*
 * Writes four MainActivity fields to a Bundle and reads them back, delegating to the parent helper
 * for inherited fields.
 */
package com.quavitix.ncellappcamp;

import android.os.Bundle;

import com.quavitix.ncellappcamp.utils.base.ConnectionBroadcastActivity$$Icicle;

import icepick.Injector;

public class MainActivity$$Icicle<T extends MainActivity> extends ConnectionBroadcastActivity$$Icicle<T> {
  /**
   * Bundle keys are formed from this prefix, keeping these entries apart from other classes'
   * state.
   */
  private static final Injector.Helper H = new Injector.Helper("com.quavitix.ncellappcamp.MainActivity$$Icicle.");

  @Override public void restore(T target, Bundle state) {
    // With no Bundle the fields keep their declared defaults, and the parent restore is skipped
    // too.
    if (state == null) {
      return;
    }
    target.ideaListOption = H.getInt(state, "ideaListOption");
    target.isIdeaList = H.getBoolean(state, "isIdeaList");
    target.current = H.getInt(state, "current");
    target.showNotification = H.getBoolean(state, "showNotification");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "ideaListOption", target.ideaListOption);
    H.putBoolean(state, "isIdeaList", target.isIdeaList);
    H.putInt(state, "current", target.current);
    H.putBoolean(state, "showNotification", target.showNotification);
  }
}
