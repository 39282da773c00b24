/*
 * Saves and restores RequestActivity's snackbar timing fields, its message and its three request
 * flags through a Bundle, so a snackbar and the request state can resume after recreation.
 */
package com.quavitix.ncellappcamp.utils.base.deprecated;

import android.os.Bundle;

import icepick.Injector;

public class RequestActivity$$Icicle<T extends RequestActivity> extends Injector.Object<T> {
  /**
   * The helper carries this class's qualified name plus a dot as its prefix string, and every key
   * passes through it.
   */
  private static final Injector.Helper H = new Injector.Helper("com.quavitix.ncellappcamp.utils.base.deprecated.RequestActivity$$Icicle.");

  @Override public void restore(final T target, Bundle state) {
    // With no saved bundle, all fields keep their initializers, for example SNACKBAR_DURATION of
    // 5000 and a null snackBarMessage.
    if (state == null) {
      return;
    }
    target.isSnackBarMultiline = H.getBoolean(state, "isSnackBarMultiline");
    // The three timing values are read back before RequestActivity.restoreState uses them to
    // compute the remaining snackbar time.
    target.SNACKBAR_START_TIME = H.getLong(state, "SNACKBAR_START_TIME");
    target.SCREEN_ROTATION_TIME = H.getLong(state, "SCREEN_ROTATION_TIME");
    target.SNACKBAR_DURATION = H.getLong(state, "SNACKBAR_DURATION");
    // snackBarMessage may be null, and it is written and read as a String like the rest.
    target.snackBarMessage = H.getString(state, "snackBarMessage");
    target.hasInitialRequests = H.getBoolean(state, "hasInitialRequests");
    target.isInitialRequestComplete = H.getBoolean(state, "isInitialRequestComplete");
    target.wasBroadcastRegistered = H.getBoolean(state, "wasBroadcastRegistered");
    // Superclass Icepick state is restored after this class's fields.
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // Superclass state is saved first, then the eight fields of this class.
    super.save(target, state);
    H.putBoolean(state, "isSnackBarMultiline", target.isSnackBarMultiline);
    H.putLong(state, "SNACKBAR_START_TIME", target.SNACKBAR_START_TIME);
    // SCREEN_ROTATION_TIME is stored as the activity holds it at save time;
    // RequestActivity.saveState sets it only while SNACKBAR_START_TIME is nonzero.
    H.putLong(state, "SCREEN_ROTATION_TIME", target.SCREEN_ROTATION_TIME);
    H.putLong(state, "SNACKBAR_DURATION", target.SNACKBAR_DURATION);
    H.putString(state, "snackBarMessage", target.snackBarMessage);
    H.putBoolean(state, "hasInitialRequests", target.hasInitialRequests);
    H.putBoolean(state, "isInitialRequestComplete", target.isInitialRequestComplete);
    H.putBoolean(state, "wasBroadcastRegistered", target.wasBroadcastRegistered);
  }
}
