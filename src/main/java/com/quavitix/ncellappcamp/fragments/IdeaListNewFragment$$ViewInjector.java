/*
 * Binds the fragment's six view fields to views found by id in the given source through
 * ButterKnife's Finder, and clears them again. inject looks each view up with findRequiredView,
 * whose last argument names the field for the failure message, then casts it to the field's
 * declared type; reset sets every field back to null.
 */
package com.quavitix.ncellappcamp.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.quavitix.ncellappcamp.R;

public class IdeaListNewFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.quavitix.ncellappcamp.fragments.IdeaListNewFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.connection_error_container, "field 'noConnectionContainer'");
    target.noConnectionContainer = (android.view.ViewGroup) view;
    view = finder.findRequiredView(source, R.id.empty_state_container, "field 'emptyStateContainer'");
    target.emptyStateContainer = (android.view.ViewGroup) view;
    view = finder.findRequiredView(source, R.id.loading_container, "field 'loadingContainer'");
    target.loadingContainer = (android.view.ViewGroup) view;
    view = finder.findRequiredView(source, R.id.idea_list, "field 'ideaListing'");
    target.ideaListing = (com.quavitix.ncellappcamp.customViews.MyRecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipeContainer, "field 'refreshLayout'");
    target.refreshLayout = (android.support.v4.widget.SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.header_view, "field 'headerView'");
    // headerView is declared as a plain View, so it needs no cast.
    target.headerView = view;
  }

  /**
   * After this runs, the fragment's null checks on ideaListing, refreshLayout and headerView are
   * what keep its late callbacks from touching views that are gone.
   */
  public static void reset(IdeaListNewFragment target) {
    target.noConnectionContainer = null;
    target.emptyStateContainer = null;
    target.loadingContainer = null;
    target.ideaListing = null;
    target.refreshLayout = null;
    target.headerView = null;
  }
}
