/*
 * Writes the saved fields of a PersistentSnackbarFragment into a Bundle and reads them back, one
 * Helper call per field. The keys share the qualified class-name prefix given to H. save and
 * restore handle the same ten fields under matching keys, so a field added to one must also be
 * added to the other.
 */
package com.quavitix.ncellappcamp.utils.base;

import android.os.Bundle;

import icepick.Injector;

public class PersistentSnackbarFragment$$Icicle<T extends PersistentSnackbarFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("com.quavitix.ncellappcamp.utils.base.PersistentSnackbarFragment$$Icicle.");

  public void restore(T target, Bundle state) {
    // A null Bundle, as on first creation, leaves every field at its initial value.
    if (state == null) {
      return;
    }
    target.snackBarMessage = H.getString(state, "snackBarMessage");
    target.isSnackBarShown = H.getBoolean(state, "isSnackBarShown");
    target.hasPendingSnackbar = H.getBoolean(state, "hasPendingSnackbar");
    target.hasPendingNetworkSnackbar = H.getBoolean(state, "hasPendingNetworkSnackbar");
    target.hasPendingLoginSnackbar = H.getBoolean(state, "hasPendingLoginSnackbar");
    target.hasPendingRetrySnackbar = H.getBoolean(state, "hasPendingRetrySnackbar");
    target.viewHasFab = H.getBoolean(state, "viewHasFab");
    target.hasActivityResult = H.getBoolean(state, "hasActivityResult");
    target.loaderId = H.getInt(state, "loaderId");
    target.shownSnackbar = H.getInt(state, "shownSnackbar");
    // The base Injector.Object gets the same Bundle after this class has restored its own fields;
    // save runs it before writing them.
    super.restore(target, state);
  }

  public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "snackBarMessage", target.snackBarMessage);
    H.putBoolean(state, "isSnackBarShown", target.isSnackBarShown);
    H.putBoolean(state, "hasPendingSnackbar", target.hasPendingSnackbar);
    H.putBoolean(state, "hasPendingNetworkSnackbar", target.hasPendingNetworkSnackbar);
    H.putBoolean(state, "hasPendingLoginSnackbar", target.hasPendingLoginSnackbar);
    H.putBoolean(state, "hasPendingRetrySnackbar", target.hasPendingRetrySnackbar);
    H.putBoolean(state, "viewHasFab", target.viewHasFab);
    H.putBoolean(state, "hasActivityResult", target.hasActivityResult);
    H.putInt(state, "loaderId", target.loaderId);
    H.putInt(state, "shownSnackbar", target.shownSnackbar);
  }
}
