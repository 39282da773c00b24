/*
 * Saves NewsDetailActivity's news id and fetched detail object into a Bundle and restores them,
 * chaining to the RequestActivity saver for the base-class fields.
 */
package com.quavitix.ncellappcamp;

import android.os.Bundle;

import com.quavitix.ncellappcamp.api.dao.NewsDetailResponse;
import com.quavitix.ncellappcamp.utils.base.RequestActivity$$Icicle;

import icepick.Injector;

public class NewsDetailActivity$$Icicle<T extends com.quavitix.ncellappcamp.NewsDetailActivity> extends com.quavitix.ncellappcamp.utils.base.RequestActivity$$Icicle<T> {
  private static final Injector.Helper H = new Injector.Helper("com.quavitix.ncellappcamp.NewsDetailActivity$$Icicle.");
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.newsId = H.getLong(state, "newsId");
    // newsData is stored as a Serializable and cast back on restore, so NewsDetailResponse must be
    // Serializable; a null Bundle has already returned above.
    target.newsData = (com.quavitix.ncellappcamp.api.dao.NewsDetailResponse) H.getSerializable(state, "newsData");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putLong(state, "newsId", target.newsId);
    H.putSerializable(state, "newsData", target.newsData);
  }
}
