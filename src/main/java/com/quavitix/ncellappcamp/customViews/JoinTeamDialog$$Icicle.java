/*
 * Saves and restores JoinTeamDialog's data, ideaId and teamName in a Bundle, with keys prefixed by
 * this class's name through Icepick's helper. restore ignores a null bundle and fills the fields
 * before the parent restore. save runs the parent save first.
 */
package com.quavitix.ncellappcamp.customViews;

import android.os.Bundle;

import com.quavitix.ncellappcamp.api.dao.JoinRequestData;

import icepick.Injector;

public class JoinTeamDialog$$Icicle<T extends JoinTeamDialog> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("com.quavitix.ncellappcamp.customViews.JoinTeamDialog$$Icicle.");

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.data = (JoinRequestData) H.getSerializable(state, "data");
    // Stored boxed, so an ideaId of null survives as null.
    target.ideaId = H.getBoxedLong(state, "ideaId");
    target.teamName = H.getString(state, "teamName");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "data", target.data);
    H.putBoxedLong(state, "ideaId", target.ideaId);
    H.putString(state, "teamName", target.teamName);
  }
}
