/*
 * Binds and clears PeopleFragment's view fields. inject first lets the MainFragment injector bind
 * the inherited views, then finds the swipe-refresh container and the people list by id and casts
 * each one to its field type. ButterKnife's findRequiredView throws when an id is missing from the
 * layout, and its message names the field. reset nulls the same two fields after the parent's
 * reset.
 */
package com.quavitix.ncellappcamp.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.customViews.MyRecyclerView;
import com.quavitix.ncellappcamp.utils.base.MainFragment$$ViewInjector;

public class PeopleFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PeopleFragment target, Object source) {
    MainFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.main_content, "field 'swipeContainer'");
    target.swipeContainer = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.people_list, "field 'peopleListing'");
    target.peopleListing = (MyRecyclerView) view;
  }

  public static void reset(PeopleFragment target) {
    MainFragment$$ViewInjector.reset(target);
    target.swipeContainer = null;
    target.peopleListing = null;
  }
}
