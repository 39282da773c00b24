/*
 * Binds IdeaListFragment's list, swipe container, empty view, network error and empty data fields
 * to views looked up by id in a source, and clears them again. inject has to run before the
 * fragment touches any of these fields, because every one of them is assigned only here.
 */
package com.quavitix.ncellappcamp.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.customViews.MyRecyclerView;

public class IdeaListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.quavitix.ncellappcamp.fragments.IdeaListFragment target, Object source) {
    View view;
    // Each lookup is cast to its field's type, so a view of another class under one of these ids
    // throws ClassCastException.
    view = finder.findRequiredView(source, R.id.ideasList, "field 'ideaListView'");
    target.ideaListView = (MyRecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipeContainer, "field 'swipeContainer'");
    target.swipeContainer = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.networkError, "field 'networkError'");
    target.networkError = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.emptyData, "field 'emptyData'");
    target.emptyData = (LinearLayout) view;
  }

  /**
   * Sets every bound field back to null, so any later use of them throws NullPointerException
   * until inject runs again.
   */
  public static void reset(com.quavitix.ncellappcamp.fragments.IdeaListFragment target) {
    target.ideaListView = null;
    target.swipeContainer = null;
    target.emptyView = null;
    target.networkError = null;
    target.emptyData = null;
  }
}
