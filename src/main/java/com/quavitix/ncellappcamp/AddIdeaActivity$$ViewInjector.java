/*
 * Looks up each form view of AddIdeaActivity in source and assigns it to the matching field, after
 * RequestActivity$$ViewInjector has bound the inherited ones; reset clears the same fields in the
 * same order. The finder decides how source is searched, so the same code serves whatever kind of
 * source it is handed.
 */
package com.quavitix.ncellappcamp;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.quavitix.ncellappcamp.utils.base.RequestActivity$$ViewInjector;

/**
 * Binds the idea form's views after the parent's; every id here is required.
 */
public class AddIdeaActivity$$ViewInjector {
  /**
   * The target's fields are package-private, which lets this class in the same package assign them
   * directly.
   */
  public static void inject(ButterKnife.Finder finder, final AddIdeaActivity target, Object source) {
    // Parent views come first, so a failed lookup there throws before any of these fields is
    // touched.
    RequestActivity$$ViewInjector.inject(finder, target, source);

    View view;
    // findRequiredView throws when the id is absent from the layout and uses the quoted text to
    // name the field in its message; the cast after each lookup throws if the layout's view has
    // another type.
    view = finder.findRequiredView(source, R.id.teamName, "field 'teamName'");
    target.teamName = (MaterialEditText) view;
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = (MaterialEditText) view;
    view = finder.findRequiredView(source, R.id.category, "field 'category'");
    target.category = (AppCompatSpinner) view;
    view = finder.findRequiredView(source, R.id.platformsContainer, "field 'platformsContainer'");
    target.platformsContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.otherPlatform, "field 'otherPlatform'");
    target.otherPlatform = (MaterialEditText) view;
    view = finder.findRequiredView(source, R.id.lookingForMembers, "field 'lookingForMembers'");
    target.lookingForMembers = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.rolesContainer, "field 'rolesContainer'");
    target.rolesContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.problem, "field 'problem'");
    target.problem = (MaterialEditText) view;
    view = finder.findRequiredView(source, R.id.benefits, "field 'benefits'");
    target.benefits = (MaterialEditText) view;
    view = finder.findRequiredView(source, R.id.targetAudience, "field 'targetAudience'");
    target.targetAudience = (MaterialEditText) view;
    view = finder.findRequiredView(source, R.id.functions, "field 'functions'");
    target.functions = (MaterialEditText) view;
    view = finder.findRequiredView(source, R.id.kindOfTeam, "field 'kindOfTeam'");
    target.kindOfTeam = (MaterialEditText) view;
    view = finder.findRequiredView(source, R.id.teamMembersInput, "field 'teamMembersInput'");
    target.teamMembersInput = (AutoCompleteTextView) view;
    view = finder.findRequiredView(source, R.id.teamMembersContainer, "field 'teamMembersContainer'");
    target.teamMembersContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.productLogo, "field 'productLogo'");
    target.productLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = (FloatingActionButton) view;
  }

  /**
   * Nulls every reference that inject set, the parent's first, so the activity holds no view
   * reference afterwards.
   */
  public static void reset(AddIdeaActivity target) {
    RequestActivity$$ViewInjector.reset(target);

    target.teamName = null;
    target.description = null;
    target.category = null;
    target.platformsContainer = null;
    target.otherPlatform = null;
    target.lookingForMembers = null;
    target.rolesContainer = null;
    target.problem = null;
    target.benefits = null;
    target.targetAudience = null;
    target.functions = null;
    target.kindOfTeam = null;
    target.teamMembersInput = null;
    target.teamMembersContainer = null;
    target.productLogo = null;
    target.submit = null;
  }
}
