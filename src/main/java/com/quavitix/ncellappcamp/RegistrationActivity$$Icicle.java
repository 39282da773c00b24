/*
 * Saves RegistrationActivity's checked role ids into a Bundle after the parent's fields, and on
 * restore reads them back before handing over to the parent.
 */
package com.quavitix.ncellappcamp;

import android.os.Bundle;

import com.quavitix.ncellappcamp.utils.base.RequestActivity$$Icicle;

import icepick.Injector;

import java.util.ArrayList;

/**
 * Keeps the checked role ids across recreation, after the parent's fields.
 */
public class RegistrationActivity$$Icicle<T extends RegistrationActivity> extends RequestActivity$$Icicle<T> {
  private static final Injector.Helper H = new Injector.Helper("com.quavitix.ncellappcamp.RegistrationActivity$$Icicle.");

  @Override public void restore(T target, Bundle state) {
    // A null bundle means a fresh start; the list keeps its empty initial value.
    if (state == null) return;
    target.roleIds = (ArrayList<Long>) H.getSerializable(state, "roleIds");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "roleIds", target.roleIds);
  }
}
