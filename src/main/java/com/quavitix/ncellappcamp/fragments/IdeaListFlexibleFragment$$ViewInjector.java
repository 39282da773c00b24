/*
 * Binds IdeaListFlexibleFragment's two view fields to views looked up by id in a source, and
 * clears them again. The R.id.scroll view is cast to MyObservableHeaderRecyclerView, so another
 * view class under that id throws ClassCastException, while the background is kept as a plain
 * View; reset sets both fields to null.
 */
package com.quavitix.ncellappcamp.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.utils.base.MyObservableHeaderRecyclerView;

public class IdeaListFlexibleFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.quavitix.ncellappcamp.fragments.IdeaListFlexibleFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scroll, "field 'recyclerView'");
    target.recyclerView = (MyObservableHeaderRecyclerView) view;
    view = finder.findRequiredView(source, R.id.list_background, "field 'recyclerViewBackground'");
    target.recyclerViewBackground = view;
  }

  public static void reset(com.quavitix.ncellappcamp.fragments.IdeaListFlexibleFragment target) {
    target.recyclerView = null;
    target.recyclerViewBackground = null;
  }
}
