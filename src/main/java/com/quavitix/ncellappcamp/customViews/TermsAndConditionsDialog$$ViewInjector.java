/*
 * Binds the terms dialog's text, agreement checkbox, add-idea button and four state containers
 * from its view. Each id is looked up through the finder, whose quoted field name labels the error
 * when the view is missing. The result is cast onto the field.
 */
package com.quavitix.ncellappcamp.customViews;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavitix.ncellappcamp.R;

public class TermsAndConditionsDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TermsAndConditionsDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.terms_and_conditions, "field 'termsAndConditions'");
    target.termsAndConditions = (TextView) view;
    view = finder.findRequiredView(source, R.id.agreement, "field 'agreement'");
    target.agreement = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.no_connection_container, "field 'noConnectionContainer'");
    target.noConnectionContainer = (ViewGroup) view;
    // Field and id names differ here. loadingContainer comes from progress_dialog_mask, and
    // networkErrContainer below comes from connection_error_container, so a rename must change
    // both sides.
    view = finder.findRequiredView(source, R.id.progress_dialog_mask, "field 'loadingContainer'");
    target.loadingContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.connection_error_container, "field 'networkErrContainer'");
    target.networkErrContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContainer'");
    target.mainContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.add_idea, "field 'addIdea'");
    target.addIdea = (TextView) view;
  }

  /**
   * Nulls all seven fields set by inject.
   */
  public static void reset(TermsAndConditionsDialog target) {
    target.termsAndConditions = null;
    target.agreement = null;
    target.noConnectionContainer = null;
    target.loadingContainer = null;
    target.networkErrContainer = null;
    target.mainContainer = null;
    target.addIdea = null;
  }
}
