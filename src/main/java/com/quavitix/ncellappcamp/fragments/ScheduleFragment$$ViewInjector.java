/*
 * Binds the schedule fragment's list and swipe-refresh container from a layout source after the
 * base fragment's own bindings, and clears them on reset. inject looks up each id as a required
 * view and casts it to the field's type, while reset runs the base reset and then nulls the same
 * two fields.
 */
package com.quavitix.ncellappcamp.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.utils.base.MainFragment$$ViewInjector;

public class ScheduleFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.quavitix.ncellappcamp.fragments.ScheduleFragment target, Object source) {
    MainFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.scheduleList, "field 'scheduleListView'");
    target.scheduleListView = (com.quavitix.ncellappcamp.customViews.MyRecyclerView) view;
    view = finder.findRequiredView(source, R.id.main_content, "field 'swipeContainer'");
    target.swipeContainer = (android.support.v4.widget.SwipeRefreshLayout) view;
  }

  public static void reset(com.quavitix.ncellappcamp.fragments.ScheduleFragment target) {
    MainFragment$$ViewInjector.reset(target);

    target.scheduleListView = null;
    target.swipeContainer = null;
  }
}
