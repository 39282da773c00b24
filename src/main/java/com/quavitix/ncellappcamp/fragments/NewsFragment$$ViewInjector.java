/*
 * Wires NewsFragment's views to its fields: inject looks each view up by id in the given source
 * and casts it to the field's type, and reset nulls the same fields; both call the MainFragment
 * injector first.
 */
package com.quavitix.ncellappcamp.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.utils.base.MainFragment$$ViewInjector;

/**
 * Binds the news list and its refresh container after the base class views.
 */
public class NewsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.quavitix.ncellappcamp.fragments.NewsFragment target, Object source) {
    MainFragment$$ViewInjector.inject(finder, target, source);

    View view;
    // A view missing from the layout makes findRequiredView fail, with the quoted field name in
    // the message.
    view = finder.findRequiredView(source, R.id.newsList, "field 'newsListView'");
    target.newsListView = (com.quavitix.ncellappcamp.customViews.MyRecyclerView) view;
    view = finder.findRequiredView(source, R.id.main_content, "field 'swipeContainer'");
    target.swipeContainer = (android.support.v4.widget.SwipeRefreshLayout) view;
  }

  public static void reset(com.quavitix.ncellappcamp.fragments.NewsFragment target) {
    MainFragment$$ViewInjector.reset(target);

    target.newsListView = null;
    target.swipeContainer = null;
  }
}
