/*
 * Binds the toolbar view of a BaseActivity. inject looks up R.id.toolbar in the source as a
 * required view and stores it on the target, and reset clears that field again.
 */
package com.quavitix.ncellappcamp.utils.base;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.quavitix.ncellappcamp.R;

// Generated code from Butter Knife. Do not modify!
public class BaseActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.quavitix.ncellappcamp.utils.base.BaseActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
  }

  public static void reset(com.quavitix.ncellappcamp.utils.base.BaseActivity target) {
    target.toolbar = null;
  }
}
