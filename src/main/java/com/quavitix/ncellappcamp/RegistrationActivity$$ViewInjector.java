/*
 * Assigns the sign-up form's views from source to RegistrationActivity's fields by id, casting
 * each to its field's type; reset clears the same fields, beginning with the inherited ones.
 */
package com.quavitix.ncellappcamp;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.quavitix.ncellappcamp.utils.base.RequestActivity$$ViewInjector;

/**
 * Binds the sign-up form's views after the parent's; every id here is required.
 */
public class RegistrationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RegistrationActivity target, Object source) {
    RequestActivity$$ViewInjector.inject(finder, target, source);

    View view;
    // The layout id is etUserName while the field is etUsername; the quoted text, used in the
    // error when the id is missing, names the field.
    view = finder.findRequiredView(source, R.id.etUserName, "field 'etUsername'");
    target.etUsername = (MaterialEditText) view;
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = (MaterialEditText) view;
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = (MaterialEditText) view;
    view = finder.findRequiredView(source, R.id.confirmPassword, "field 'confirmPassword'");
    target.confirmPassword = (MaterialEditText) view;
    view = finder.findRequiredView(source, R.id.etFullName, "field 'etFullName'");
    target.etFullName = (MaterialEditText) view;
    view = finder.findRequiredView(source, R.id.contactNumber, "field 'contactNumber'");
    target.contactNumber = (MaterialEditText) view;
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    // A RadioGroup, whose checked id validateForm and getRegistrationData both read.
    target.sex = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.rolesContainer, "field 'rolesContainer'");
    target.rolesContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.otherRole, "field 'otherRole'");
    // Shown or hidden by the role checkboxes when an "other" role is toggled.
    target.otherRole = (MaterialEditText) view;
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = (Button) view;
  }

  /**
   * Undoes inject so the activity keeps no view references afterwards.
   */
  public static void reset(RegistrationActivity target) {
    RequestActivity$$ViewInjector.reset(target);

    target.etUsername = null;
    target.email = null;
    target.password = null;
    target.confirmPassword = null;
    target.etFullName = null;
    target.contactNumber = null;
    target.sex = null;
    target.rolesContainer = null;
    target.otherRole = null;
    target.submit = null;
  }
}
