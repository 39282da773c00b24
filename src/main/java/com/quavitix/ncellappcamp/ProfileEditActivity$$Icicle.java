/*
 * Saves and restores ProfileEditActivity's Icepick-marked fields in a Bundle, each under a key
 * made of this helper's class-name prefix plus the field name. It chains to the RequestActivity
 * helper so the base-class fields go through the same Bundle.
 */
package com.quavitix.ncellappcamp;

import android.os.Bundle;

import com.quavitix.ncellappcamp.api.dao.ProfileSubmissionData;
import com.quavitix.ncellappcamp.utils.base.RequestActivity$$Icicle;

import icepick.Injector;

public class ProfileEditActivity$$Icicle<T extends ProfileEditActivity> extends RequestActivity$$Icicle<T> {
  private static final Injector.Helper H = new Injector.Helper("com.quavitix.ncellappcamp.ProfileEditActivity$$Icicle.");

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means a fresh start, so every field keeps its initial value and the base
    // restore is skipped as well.
    if (state == null) return;
    target.submissionData = (ProfileSubmissionData)H.getSerializable(state, "submissionData");
    target.isFormPopulated = H.getBoolean(state, "isFormPopulated");
    target.myEmail = H.getString(state, "myEmail");
    target.imageUri = H.getString(state, "imageUri");
    target.imagePath = H.getString(state, "imagePath");
    target.username = H.getString(state, "username");
    target.fullName = H.getString(state, "fullName");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // The base helper writes first. Each key written here must match the one read in restore, or
    // that field is not restored.
    super.save(target, state);
    H.putSerializable(state, "submissionData", target.submissionData);
    H.putBoolean(state, "isFormPopulated", target.isFormPopulated);
    H.putString(state, "myEmail", target.myEmail);
    H.putString(state, "imageUri", target.imageUri);
    H.putString(state, "imagePath", target.imagePath);
    H.putString(state, "username", target.username);
    H.putString(state, "fullName", target.fullName);
  }
}
