/*
 * Binds MainActivity's drawer and toolbar spinner views after the parent's views, and clears those
 * fields again in reset.
 */
package com.quavitix.ncellappcamp;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;

import butterknife.ButterKnife;

import com.quavitix.ncellappcamp.utils.base.ConnectionBroadcastActivity$$ViewInjector;

public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainActivity target, Object source) {
    ConnectionBroadcastActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // Fails with the quoted field description if the layout has no view with this id, so both
    // views must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.drawer, "field 'drawerLayout'");
    target.drawerLayout = (DrawerLayout) view;
    view = finder.findRequiredView(source, R.id.toolbar_spinner, "field 'toolbarSpinner'");
    target.toolbarSpinner = (AppCompatSpinner) view;
  }

  public static void reset(MainActivity target) {
    ConnectionBroadcastActivity$$ViewInjector.reset(target);
    target.drawerLayout = null;
    target.toolbarSpinner = null;
  }
}
