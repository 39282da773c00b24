/*
 * Saves the idea form's state into a Bundle and reads it back onto a new AddIdeaActivity, chaining
 * to RequestActivity$$Icicle for the inherited fields. On save the parent's values go in first; on
 * restore they are read last. Each value is stored under its field name through one Icepick
 * helper.
 */
package com.quavitix.ncellappcamp;

import android.os.Bundle;

import com.quavitix.ncellappcamp.api.dao.IdeaSubmissionData;
import com.quavitix.ncellappcamp.api.dao.Participant;
import com.quavitix.ncellappcamp.utils.base.RequestActivity$$Icicle;

import icepick.Injector;

import java.util.ArrayList;

/**
 * Keeps the form's choices and the picked logo across recreation; the parent's fields are handled
 * by super.
 */
public class AddIdeaActivity$$Icicle<T extends AddIdeaActivity> extends RequestActivity$$Icicle<T> {
  /**
   * Built with this class's qualified name, which the helper uses as the base of every key below.
   */
  private static final Injector.Helper H = new Injector.Helper("com.quavitix.ncellappcamp.AddIdeaActivity$$Icicle.");

  @Override public void restore(T target, Bundle state) {
    // A null bundle means a fresh start: the fields keep their initial values, and the parent's
    // restore is skipped as well.
    if (state == null) return;
    target.isEdit = H.getBoolean(state, "isEdit");
    target.isFormPopulated = H.getBoolean(state, "isFormPopulated");
    target.submissionData = (IdeaSubmissionData) H.getSerializable(state, "submissionData");
    target.platformIds = (ArrayList<Long>) H.getSerializable(state, "platformIds");
    target.roleIds = (ArrayList<Long>) H.getSerializable(state, "roleIds");
    target.members = (ArrayList<Participant>) H.getSerializable(state, "members");
    // Stored as a primitive long, so the Long.MIN_VALUE "no category" value comes back unchanged.
    target.categoryId = H.getLong(state, "categoryId");
    target.imagePath = H.getString(state, "imagePath");
    target.imageUri = H.getString(state, "imageUri");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "isEdit", target.isEdit);
    H.putBoolean(state, "isFormPopulated", target.isFormPopulated);
    H.putSerializable(state, "submissionData", target.submissionData);
    H.putSerializable(state, "platformIds", target.platformIds);
    H.putSerializable(state, "roleIds", target.roleIds);
    H.putSerializable(state, "members", target.members);
    H.putLong(state, "categoryId", target.categoryId);
    H.putString(state, "imagePath", target.imagePath);
    H.putString(state, "imageUri", target.imageUri);
  }
}
