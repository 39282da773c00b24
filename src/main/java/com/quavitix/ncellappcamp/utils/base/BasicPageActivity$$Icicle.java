/*
 * Saves and restores the bodyText and isMenuEnabled fields of a BasicPageActivity in a Bundle,
 * chaining to the RequestActivity state handler for inherited fields.
 */
package com.quavitix.ncellappcamp.utils.base;

import android.os.Bundle;

import icepick.Injector;

// Generated code from IcePick does. Do not modify!
public class BasicPageActivity$$Icicle<T extends com.quavitix.ncellappcamp.utils.base.BasicPageActivity> extends com.quavitix.ncellappcamp.utils.base.RequestActivity$$Icicle<T> {
  private static final Injector.Helper H = new Injector.Helper("com.quavitix.ncellappcamp.utils.base.BasicPageActivity$$Icicle.");

  @Override public void restore(T target, Bundle state) {
    // A null bundle returns before anything, including the parent restore, so all fields keep
    // their current values.
    if (state == null) {
      return;
    }
    target.bodyText = H.getString(state, "bodyText");
    target.isMenuEnabled = H.getBoolean(state, "isMenuEnabled");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "bodyText", target.bodyText);
    H.putBoolean(state, "isMenuEnabled", target.isMenuEnabled);
  }
}
