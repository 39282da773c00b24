/*
 * Wires the two action buttons of an IdeaExitDialog to its click handlers. No fields are stored,
 * so reset has nothing to clear.
 */
package com.quavitix.ncellappcamp.fragments.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.quavitix.ncellappcamp.R;

public class IdeaExitDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.quavitix.ncellappcamp.fragments.dialog.IdeaExitDialog target, Object source) {
    View view;
    // The left button leaves the page and the right one stays.
    view = finder.findRequiredView(source, R.id.dialog_action_button_left, "method 'exitPage'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.exitPage();
        }
      });
    view = finder.findRequiredView(source, R.id.dialog_action_button_right, "method 'stayOnPage'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.stayOnPage();
        }
      });
  }

  /**
   * Empty, because inject assigns no fields on the target.
   */
  public static void reset(com.quavitix.ncellappcamp.fragments.dialog.IdeaExitDialog target) {
  }
}
