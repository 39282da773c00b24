/*
 * Binds the body text and both action buttons of an ExitTeamConfirmationDialog by id. Each button
 * is also wired to a click handler on the dialog, and reset clears only the three fields.
 */
package com.quavitix.ncellappcamp.fragments.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavitix.ncellappcamp.R;

public class ExitTeamConfirmationDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.quavitix.ncellappcamp.fragments.dialog.ExitTeamConfirmationDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.body_message, "field 'dialogBody'");
    target.dialogBody = (TextView) view;
    // The left button is stored and also calls abortRequest when clicked.
    view = finder.findRequiredView(source, R.id.dialog_action_button_left, "field 'actionButtonLeft' and method 'abortRequest'");
    target.actionButtonLeft = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.abortRequest();
        }
      });
    // The right button is stored and calls requestLeave, which confirms the leave.
    view = finder.findRequiredView(source, R.id.dialog_action_button_right, "field 'actionButtonRight' and method 'requestLeave'");
    target.actionButtonRight = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.requestLeave();
        }
      });
  }

  /**
   * The click listeners stay on the views; only the dialog's references are dropped.
   */
  public static void reset(com.quavitix.ncellappcamp.fragments.dialog.ExitTeamConfirmationDialog target) {
    target.dialogBody = null;
    target.actionButtonLeft = null;
    target.actionButtonRight = null;
  }
}
