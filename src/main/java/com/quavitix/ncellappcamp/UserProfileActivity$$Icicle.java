/*
 * Saves and restores four UserProfileActivity fields (userData, userId, toolbarTitle, leaveIdeaId)
 * in a Bundle, under keys prefixed by this class's name through Injector.Helper. The parent
 * class's fields are handled by the super calls: restore reads its own fields first, while save
 * writes the parent's first. restore does nothing when the bundle is null.
 */
package com.quavitix.ncellappcamp;

import android.os.Bundle;

import com.quavitix.ncellappcamp.api.dao.UserDetailResponse;
import com.quavitix.ncellappcamp.utils.base.RequestActivity$$Icicle;

import icepick.Injector;

public class UserProfileActivity$$Icicle<T extends UserProfileActivity> extends RequestActivity$$Icicle<T> {
  private static final Injector.Helper H = new Injector.Helper("com.quavitix.ncellappcamp.UserProfileActivity$$Icicle.");

  public void restore(T target, Bundle state) {
    if (state == null) return;
    target.userData = (UserDetailResponse) H.getSerializable(state, "userData");
    target.userId = H.getLong(state, "userId");
    target.toolbarTitle = H.getString(state, "toolbarTitle");
    target.leaveIdeaId = H.getLong(state, "leaveIdeaId");
    super.restore(target, state);
  }

  public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "userData", target.userData);
    H.putLong(state, "userId", target.userId);
    H.putString(state, "toolbarTitle", target.toolbarTitle);
    H.putLong(state, "leaveIdeaId", target.leaveIdeaId);
  }
}
