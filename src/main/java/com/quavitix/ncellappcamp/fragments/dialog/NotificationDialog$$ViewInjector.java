/*
 * Binds the title and body text views of a NotificationDialog by id, and nulls both in reset.
 */
package com.quavitix.ncellappcamp.fragments.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavitix.ncellappcamp.R;

public class NotificationDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.quavitix.ncellappcamp.fragments.dialog.NotificationDialog target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent.
    view = finder.findRequiredView(source, R.id.body_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.body_message, "field 'message'");
    target.message = (TextView) view;
  }

  public static void reset(com.quavitix.ncellappcamp.fragments.dialog.NotificationDialog target) {
    target.title = null;
    target.message = null;
  }
}
