/*
 * Copies the fragment's categoryId field to and from a Bundle through the helper H. On restore a
 * null bundle is skipped and the field is set before the parent runs; on save the parent runs
 * first.
 */
package com.quavitix.ncellappcamp.fragments;

public class IdeaListFragment$$Icicle<T extends com.quavitix.ncellappcamp.fragments.IdeaListFragment> extends icepick.Injector.Object<T> {
  private static final icepick.Injector.Helper H = new icepick.Injector.Helper("com.quavitix.ncellappcamp.fragments.IdeaListFragment$$Icicle.");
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
