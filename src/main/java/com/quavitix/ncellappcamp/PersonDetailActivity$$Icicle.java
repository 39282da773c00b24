/*
 * Saves the activity's person into a Bundle and reads it back, with the parent class handling its
 * own state in the same calls. A null bundle leaves the target unchanged.
 */
package com.quavitix.ncellappcamp;

import android.os.Bundle;

import com.quavitix.ncellappcamp.dao.Person;
import com.quavitix.ncellappcamp.utils.base.RequestActivity$$Icicle;

import icepick.Injector;

public class PersonDetailActivity$$Icicle<T extends PersonDetailActivity> extends RequestActivity$$Icicle<T> {
  private static final Injector.Helper H = new Injector.Helper("com.quavitix.ncellappcamp.PersonDetailActivity$$Icicle.");

  public void restore(T target, Bundle state) {
    if (state == null) return;
    target.person = (Person) H.getSerializable(state, "person");
    super.restore(target, state);
  }

  public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "person", target.person);
  }
}
