/*
 * Binds the body text view and the loading container of a BasicPageActivity, after first running
 * the RequestActivity binding for inherited views. reset clears the inherited views first, then
 * these two.
 */
package com.quavitix.ncellappcamp.utils.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavitix.ncellappcamp.R;

// Generated code from Butter Knife. Do not modify!
public class BasicPageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.quavitix.ncellappcamp.utils.base.BasicPageActivity target, Object source) {
    com.quavitix.ncellappcamp.utils.base.RequestActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // Both lookups are required, so the layout must contain R.id.body and R.id.loading_container.
    view = finder.findRequiredView(source, R.id.body, "field 'body'");
    target.body = (TextView) view;
    view = finder.findRequiredView(source, R.id.loading_container, "field 'loadingContainer'");
    target.loadingContainer = (ViewGroup) view;
  }

  public static void reset(com.quavitix.ncellappcamp.utils.base.BasicPageActivity target) {
    com.quavitix.ncellappcamp.utils.base.RequestActivity$$ViewInjector.reset(target);
    target.body = null;
    target.loadingContainer = null;
  }
}
