/*
 * Assigns the RecentNewsViewHolder's pager, content layout and circle indicator from views found
 * by id in the source, casting each to the field's type; reset sets all three back to null.
 */
package com.quavitix.ncellappcamp.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.quavitix.ncellappcamp.R;

public class TodayAdapter$RecentNewsViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.quavitix.ncellappcamp.adapters.TodayAdapter.RecentNewsViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.newsViewPager, "field 'newsPager'");
    target.newsPager = (android.support.v4.view.ViewPager) view;
    view = finder.findRequiredView(source, R.id.main_content, "field 'parent'");
    target.parent = (android.widget.LinearLayout) view;
    // The view under R.id.indicator must be a CirclePageIndicator, or the cast on the next line
    // throws ClassCastException.
    view = finder.findRequiredView(source, R.id.indicator, "field 'pageIndicator'");
    target.pageIndicator = (com.viewpagerindicator.CirclePageIndicator) view;
  }

  public static void reset(com.quavitix.ncellappcamp.adapters.TodayAdapter.RecentNewsViewHolder target) {
    target.newsPager = null;
    target.parent = null;
    target.pageIndicator = null;
  }
}
