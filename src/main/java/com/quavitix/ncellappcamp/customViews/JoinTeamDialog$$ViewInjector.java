/*
 * Binds the join-team dialog's join button, message field and container from its view. Each id is
 * looked up by the finder, whose quoted field name labels the error when the view is missing. The
 * result is cast onto the field.
 */
package com.quavitix.ncellappcamp.customViews;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.quavitix.ncellappcamp.R;

public class JoinTeamDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final JoinTeamDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.joinTeam, "field 'joinTeam'");
    target.joinTeam = (TextView) view;
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = (MaterialEditText) view;
    view = finder.findRequiredView(source, R.id.dialog_container, "field 'dialogContainer'");
    target.dialogContainer = (LinearLayout) view;
  }

  /**
   * Nulls the three view fields set by inject, so no stale view is kept.
   */
  public static void reset(JoinTeamDialog target) {
    target.joinTeam = null;
    target.message = null;
    target.dialogContainer = null;
  }
}
