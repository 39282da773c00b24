/*
 * Binds the idea filter dialog's three list containers and its OK text view from the dialog's
 * view. Each id is looked up through the finder, whose quoted field name labels the error when a
 * required view is absent. The found view is then cast onto the matching field.
 */
package com.quavitix.ncellappcamp.customViews;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavitix.ncellappcamp.R;

public class IdeaFilterDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final IdeaFilterDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.categoryList, "field 'categoryList'");
    target.categoryList = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.roleList, "field 'roleList'");
    target.roleList = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.platformList, "field 'platformList'");
    target.platformList = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ok, "field 'ok'");
    target.ok = (TextView) view;
  }

  /**
   * Nulls the same four fields that inject set, so the dialog keeps no view references once they
   * are released.
   */
  public static void reset(IdeaFilterDialog target) {
    target.categoryList = null;
    target.roleList = null;
    target.platformList = null;
    target.ok = null;
  }
}
