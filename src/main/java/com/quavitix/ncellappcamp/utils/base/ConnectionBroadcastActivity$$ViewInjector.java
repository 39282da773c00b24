/*
 * Binds the main content container and the floating action button of a ConnectionBroadcastActivity
 * after the BaseActivity toolbar binding. reset clears them in the same order.
 */
package com.quavitix.ncellappcamp.utils.base;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.quavitix.ncellappcamp.R;

// Generated code from Butter Knife. Do not modify!
public class ConnectionBroadcastActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.quavitix.ncellappcamp.utils.base.ConnectionBroadcastActivity target, Object source) {
    com.quavitix.ncellappcamp.utils.base.BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // Both lookups are optional, so a layout without R.id.main_content or R.id.fab leaves the
    // field null instead of failing.
    view = finder.findOptionalView(source, R.id.main_content);
    target.mainContainer = (ViewGroup) view;
    view = finder.findOptionalView(source, R.id.fab);
    target.fab = view;
  }

  public static void reset(com.quavitix.ncellappcamp.utils.base.ConnectionBroadcastActivity target) {
    com.quavitix.ncellappcamp.utils.base.BaseActivity$$ViewInjector.reset(target);
    target.mainContainer = null;
    target.fab = null;
  }
}
