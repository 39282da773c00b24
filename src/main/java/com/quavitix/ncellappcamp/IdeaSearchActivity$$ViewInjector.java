/*
 * Binds an IdeaSearchActivity's list view and empty-state view after the parent injector has bound
 * its own views, and reset clears them in the same parent-first order. Each findRequiredView call
 * gets a field description that is used when the view cannot be found.
 */
package com.quavitix.ncellappcamp;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.quavitix.ncellappcamp.customViews.MyRecyclerView;
import com.quavitix.ncellappcamp.utils.base.RequestActivity$$ViewInjector;

public class IdeaSearchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.quavitix.ncellappcamp.IdeaSearchActivity target, Object source) {
    RequestActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.ideasList, "field 'ideaListView'");
    // The found view is cast to the field's type, so the layout's ideasList element must be a
    // MyRecyclerView.
    target.ideaListView = (MyRecyclerView) view;
    view = finder.findRequiredView(source, R.id.empty_state, "field 'emptyView'");
    target.emptyView = (ViewGroup) view;
  }

  public static void reset(com.quavitix.ncellappcamp.IdeaSearchActivity target) {
    RequestActivity$$ViewInjector.reset(target);
    target.ideaListView = null;
    target.emptyView = null;
  }
}
