/*
 * Binds each view field of a SeminarDetailsActivity to the view with the matching id, and clears
 * those fields again in reset. inject binds the base activity's fields first, then its own, so one
 * call covers the whole class hierarchy. It must run after the layout is in place, because every
 * lookup is required and fails if an id is missing. The string passed with each id names the field
 * in that failure message. The casts assume each id refers to a view of the declared type, such as
 * R.id.viewpager being a WrapContentViewPager.
 */
package com.quavitix.ncellappcamp;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavitix.ncellappcamp.customViews.WrapContentViewPager;
import com.quavitix.ncellappcamp.utils.base.BaseActivity$$ViewInjector;

public class SeminarDetailsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.quavitix.ncellappcamp.SeminarDetailsActivity target, Object source) {
    // Base-class bindings come first; reset follows the same order, so each level clears exactly
    // the fields it set.
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    target.collapsingToolbar = (CollapsingToolbarLayout) view;
    view = finder.findRequiredView(source, R.id.appBar, "field 'appBar'");
    target.appBar = (AppBarLayout) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.venue, "field 'venue'");
    target.venue = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = (TextView) view;
    view = finder.findRequiredView(source, R.id.register, "field 'register'");
    target.register = (TextView) view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = (WrapContentViewPager) view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (TabLayout) view;
  }

  /**
   * Nulls every field that inject set, including the base-class ones, so the activity keeps no
   * references to views that are gone.
   */
  public static void reset(com.quavitix.ncellappcamp.SeminarDetailsActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.collapsingToolbar = null;
    target.appBar = null;
    target.title = null;
    target.venue = null;
    target.time = null;
    target.date = null;
    target.register = null;
    target.viewPager = null;
    target.tabs = null;
  }
}
