/*
 * Copies LoginActivity's username and password fields into a saved-state Bundle and back, and
 * chains to the RequestActivity saver so that base-class fields travel in the same Bundle.
 */
package com.quavitix.ncellappcamp;

import android.os.Bundle;

import com.quavitix.ncellappcamp.utils.base.RequestActivity$$Icicle;

import icepick.Injector;

public class LoginActivity$$Icicle<T extends com.quavitix.ncellappcamp.LoginActivity> extends com.quavitix.ncellappcamp.utils.base.RequestActivity$$Icicle<T> {
  private static final Injector.Helper H = new Injector.Helper("com.quavitix.ncellappcamp.LoginActivity$$Icicle.");
  @Override public void restore(T target, Bundle state) {
    // A null Bundle means nothing was saved, so the fields keep their current values and the
    // parent restore is skipped as well.
    if (state == null) {
      return;
    }
    target.username = H.getString(state, "username");
    target.password = H.getString(state, "password");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "username", target.username);
    H.putString(state, "password", target.password);
  }
}
