/*
 * Saves the seminarId and seminar fields of a SeminarDetailsActivity into a Bundle and reads them
 * back, so both survive the activity being recreated. save and restore must use the same key
 * names, which the shared helper prefixes.
 */
package com.quavitix.ncellappcamp;

import android.os.Bundle;

import com.quavitix.ncellappcamp.dao.Seminar;

import icepick.Injector;

public class SeminarDetailsActivity$$Icicle<T extends com.quavitix.ncellappcamp.SeminarDetailsActivity> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("com.quavitix.ncellappcamp.SeminarDetailsActivity$$Icicle.");

  public void restore(T target, Bundle state) {
    // With no saved Bundle both fields keep their current values.
    if (state == null) return;
    target.seminarId = H.getLong(state, "seminarId");
    target.seminar = (Seminar) H.getSerializable(state, "seminar");
    super.restore(target, state);
  }

  public void save(T target, Bundle state) {
    super.save(target, state);
    H.putLong(state, "seminarId", target.seminarId);
    H.putSerializable(state, "seminar", target.seminar);
  }
}
