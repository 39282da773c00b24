/*
 * Saves and restores the fragment's category id and its two winner-section flags in a Bundle
 * through icepick's Injector.Helper, whose key prefix keeps these entries apart from other keys in
 * the same Bundle; save writes after the superclass, and restore reads before handing over to it.
 */
package com.quavitix.ncellappcamp.fragments;

import android.os.Bundle;

import icepick.Injector;

public class IdeaListNewFragment$$Icicle<T extends IdeaListNewFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("com.quavitix.ncellappcamp.fragments.IdeaListNewFragment$$Icicle.");

  @Override public void restore(T target, Bundle state) {
    // A null state means a first creation, so the values set by newInstance are kept as they are.
    if (state == null) {
      return;
    }
    target.categoryId = H.getLong(state, "categoryId");
    target.isCategoryWinnerSection = H.getBoolean(state, "isCategoryWinnerSection");
    target.isOverallWinnerSection = H.getBoolean(state, "isOverallWinnerSection");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putLong(state, "categoryId", target.categoryId);
    H.putBoolean(state, "isCategoryWinnerSection", target.isCategoryWinnerSection);
    H.putBoolean(state, "isOverallWinnerSection", target.isOverallWinnerSection);
  }
}
