/*
 * Binds the seminar list, swipe container and empty-state layout of a SeminarsFragment to views
 * found by id in the given source, and nulls them again in reset.
 */
package com.quavitix.ncellappcamp.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.customViews.MyRecyclerView;
import com.quavitix.ncellappcamp.utils.base.MainFragment$$ViewInjector;

public class SeminarsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.quavitix.ncellappcamp.fragments.SeminarsFragment target, Object source) {
    // The base fragment's views are bound first. findRequiredView gets a text naming each field,
    // used in its error when an id is missing.
    MainFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.seminarsList, "field 'seminarsListView'");
    target.seminarsListView = (MyRecyclerView) view;
    view = finder.findRequiredView(source, R.id.main_content, "field 'swipeContainer'");
    target.swipeContainer = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.empty_state, "field 'emptyContainer'");
    target.emptyContainer = (LinearLayout) view;
  }

  public static void reset(com.quavitix.ncellappcamp.fragments.SeminarsFragment target) {
    // Reset mirrors inject: the base fields are cleared first, then these three.
    MainFragment$$ViewInjector.reset(target);
    target.seminarsListView = null;
    target.swipeContainer = null;
    target.emptyContainer = null;
  }
}
