/*
 * Binds the fragment's layout views to its fields through ButterKnife and unbinds them again.
 * inject first lets the parent injector bind the base fragment's views, then looks up each id in
 * source and casts the view to the field's type. reset mirrors this, clearing the parent's fields
 * first and then these six.
 */
package com.quavitix.ncellappcamp.fragments;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.utils.base.MainFragment$$ViewInjector;

public class IdeasNewFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.quavitix.ncellappcamp.fragments.IdeasNewFragment target, Object source) {
    MainFragment$$ViewInjector.inject(finder, target, source);

    View view;
    // findRequiredView throws if the id is missing from the inflated layout; the string names the
    // field for that error message.
    view = finder.findRequiredView(source, R.id.main_content, "field 'coordinatorLayout'");
    target.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = (android.support.v4.view.ViewPager) view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
    target.tabLayout = (android.support.design.widget.TabLayout) view;
    view = finder.findRequiredView(source, R.id.fab, "field 'addIdea'");
    target.addIdea = (android.support.design.widget.FloatingActionButton) view;
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (android.support.v7.widget.Toolbar) view;
  }

  public static void reset(com.quavitix.ncellappcamp.fragments.IdeasNewFragment target) {
    MainFragment$$ViewInjector.reset(target);

    // Clearing the fields after the view is gone stops the fragment from holding on to the old
    // view tree.
    target.coordinatorLayout = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.addIdea = null;
    target.logo = null;
    target.toolbar = null;
  }
}
