/*
 * Saves and restores the shown news item's title, image URL, date and id in a Bundle through
 * Icepick's Injector helper, with each key prefixed by this class name. The two Long fields use
 * the boxed accessors, which match their Long type. A null bundle leaves the fragment unchanged;
 * the parent Injector.Object runs after restore and before save.
 */
package com.quavitix.ncellappcamp.fragments;

import android.os.Bundle;

import icepick.Injector;

public class RecentNewsFragment$$Icicle<T extends RecentNewsFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("com.quavitix.ncellappcamp.fragments.RecentNewsFragment$$Icicle.");

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.title = H.getString(state, "title");
    target.imageUrl = H.getString(state, "imageUrl");
    target.date = H.getBoxedLong(state, "date");
    target.newsId = H.getBoxedLong(state, "newsId");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "title", target.title);
    H.putString(state, "imageUrl", target.imageUrl);
    H.putBoxedLong(state, "date", target.date);
    H.putBoxedLong(state, "newsId", target.newsId);
  }
}
