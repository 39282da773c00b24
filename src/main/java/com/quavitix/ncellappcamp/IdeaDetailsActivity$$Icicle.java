/*
 * Saves and restores the activity's ideaId, ideaDetail, toolbarTitle and applicationId fields
 * through the state Bundle, under keys carrying the class-name prefix given to the helper, and
 * chains to the base activity's helper for the fields it inherits.
 */
package com.quavitix.ncellappcamp;

import android.os.Bundle;

import com.quavitix.ncellappcamp.api.dao.IdeaDetailResponse;
import com.quavitix.ncellappcamp.utils.base.RequestActivity$$Icicle;

import icepick.Injector;

public class IdeaDetailsActivity$$Icicle<T extends IdeaDetailsActivity> extends RequestActivity$$Icicle<T> {
  private static final Injector.Helper H = new Injector.Helper("com.quavitix.ncellappcamp.IdeaDetailsActivity$$Icicle.");

  @Override public void restore(T target, Bundle state) {
    // A null bundle means nothing was saved, so the fields keep their current values and the base
    // restore is skipped as well.
    if (state == null) {
      return;
    }
    target.ideaId = H.getLong(state, "ideaId");
    target.ideaDetail = (IdeaDetailResponse) H.getSerializable(state, "ideaDetail");
    target.toolbarTitle = H.getString(state, "toolbarTitle");
    target.applicationId = H.getLong(state, "applicationId");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putLong(state, "ideaId", target.ideaId);
    H.putSerializable(state, "ideaDetail", target.ideaDetail);
    H.putString(state, "toolbarTitle", target.toolbarTitle);
    H.putLong(state, "applicationId", target.applicationId);
  }
}
