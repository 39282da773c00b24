/*
 * Copies the fragment's categoryId field to and from a Bundle through the helper H. Restore
 * returns early on a null bundle and sets the field before calling the parent injector, while save
 * calls the parent first.
 */
package com.quavitix.ncellappcamp.fragments;

public class IdeaListFlexibleFragment$$Icicle<T extends com.quavitix.ncellappcamp.fragments.IdeaListFlexibleFragment> extends icepick.Injector.Object<T> {
  private static final icepick.Injector.Helper H = new icepick.Injector.Helper("com.quavitix.ncellappcamp.fragments.IdeaListFlexibleFragment$$Icicle.");
  @java.lang.Override public void restore(T target, android.os.Bundle state) {
    if (state == null) {
      return;
    }
    target.categoryId = H.getLong(state, "categoryId");
    super.restore(target, state);
  }

  @java.lang.Override public void save(T target, android.os.Bundle state) {
    super.save(target, state);
    H.putLong(state, "categoryId", target.categoryId);
  }

}
