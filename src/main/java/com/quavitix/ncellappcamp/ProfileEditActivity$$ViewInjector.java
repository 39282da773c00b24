/*
 * Binds ProfileEditActivity's view fields to views found in a layout source by resource id, and
 * clears them again. inject first lets the RequestActivity injector bind the base-class fields,
 * then looks up each id here as a required view and casts it to the field's declared widget type.
 * reset mirrors that order, nulling the base fields first and then these.
 */
package com.quavitix.ncellappcamp;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.quavitix.ncellappcamp.utils.base.RequestActivity$$ViewInjector;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileEditActivity$$ViewInjector {
  /**
   * finder decides how source is searched, for example as an activity or as a view. ButterKnife's
   * findRequiredView throws when an id is not found, and the quoted description names the field in
   * that error, so every id listed here must exist in the activity layout.
   */
  public static void inject(ButterKnife.Finder finder, final ProfileEditActivity target, Object source) {
    // Base bindings run before this class's own, in the same order reset uses, so base fields are
    // ready before any subclass field is set.
    RequestActivity$$ViewInjector.inject(finder, target, source);

    View view;
    // Each cast must match the widget class declared in the layout for that id. A mismatch throws
    // ClassCastException here at injection time, not later when the field is used.
    view = finder.findRequiredView(source, R.id.userImage, "field 'userImage'");
    target.userImage = (CircleImageView)view;
    view = finder.findRequiredView(source, R.id.editImage, "field 'editImage'");
    target.editImage = (RelativeLayout)view;
    // The ids and field names differ here: tvFullName feeds tvName, and etUserName feeds
    // etUsername. Renaming either side means changing this mapping and the matching InjectView
    // annotation together.
    view = finder.findRequiredView(source, R.id.tvFullName, "field 'tvName'");
    target.tvName = (TextView)view;
    view = finder.findRequiredView(source, R.id.tvUsername, "field 'tvUsername'");
    target.tvUsername = (TextView)view;
    view = finder.findRequiredView(source, R.id.etFullName, "field 'etFullName'");
    target.etFullName = (MaterialEditText)view;
    view = finder.findRequiredView(source, R.id.etUserName, "field 'etUsername'");
    target.etUsername = (MaterialEditText)view;
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = (MaterialEditText)view;
    view = finder.findRequiredView(source, R.id.contactNumber, "field 'contactNumber'");
    target.contactNumber = (MaterialEditText)view;
    view = finder.findRequiredView(source, R.id.organization, "field 'organization'");
    target.organization = (MaterialEditText)view;
    view = finder.findRequiredView(source, R.id.otherProfession, "field 'otherProfession'");
    target.otherProfession = (MaterialEditText)view;
    view = finder.findRequiredView(source, R.id.otherRole, "field 'otherRole'");
    target.otherRole = (MaterialEditText)view;
    view = finder.findRequiredView(source, R.id.bio, "field 'bio'");
    target.bio = (MaterialEditText)view;
    view = finder.findRequiredView(source, R.id.fullNameHelper, "field 'fullNameHelper'");
    target.fullNameHelper = (TextView)view;
    view = finder.findRequiredView(source, R.id.emailHelper, "field 'emailHelper'");
    target.emailHelper = (TextView)view;
    view = finder.findRequiredView(source, R.id.contactNumberHelper, "field 'contactNumberHelper'");
    target.contactNumberHelper = (TextView)view;
    view = finder.findRequiredView(source, R.id.bioHelper, "field 'bioHelper'");
    target.bioHelper = (TextView)view;
    view = finder.findRequiredView(source, R.id.organizationHelper, "field 'organizationHelper'");
    target.organizationHelper = (TextView)view;
    // sex is a RadioGroup whose child radio buttons are not bound here; the activity finds them by
    // id itself when it pre-selects a value.
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = (RadioGroup)view;
    view = finder.findRequiredView(source, R.id.otherProfessionBlock, "field 'otherProfessionBlock'");
    target.otherProfessionBlock = (LinearLayout)view;
    view = finder.findRequiredView(source, R.id.otherRoleBlock, "field 'otherRoleBlock'");
    target.otherRoleBlock = (LinearLayout)view;
    // rolesContainer starts empty in the layout sense that the activity fills it with one checkbox
    // per role at runtime, so only the container is bound.
    view = finder.findRequiredView(source, R.id.rolesContainer, "field 'rolesContainer'");
    target.rolesContainer = (LinearLayout)view;
    view = finder.findRequiredView(source, R.id.profession, "field 'profession'");
    target.profession = (AppCompatSpinner)view;
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = (FloatingActionButton)view;
    view = finder.findRequiredView(source, R.id.appbar, "field 'appBar'");
    target.appBar = (AppBarLayout)view;
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    target.collapsingToolbar = (CollapsingToolbarLayout)view;
    view = finder.findRequiredView(source, R.id.image_load_progress, "field 'imageLoadProgress'");
    target.imageLoadProgress = (ProgressBar)view;
  }

  /**
   * Drops every reference set by inject, base fields first, so the activity stops holding its
   * views. Any use of these fields after reset throws NullPointerException.
   */
  public static void reset(ProfileEditActivity target) {
    RequestActivity$$ViewInjector.reset(target);

    target.userImage = null;
    target.editImage = null;
    target.tvName = null;
    target.tvUsername = null;
    target.etFullName = null;
    target.etUsername = null;
    target.email = null;
    target.contactNumber = null;
    target.organization = null;
    target.otherProfession = null;
    target.otherRole = null;
    target.bio = null;
    target.fullNameHelper = null;
    target.emailHelper = null;
    target.contactNumberHelper = null;
    target.bioHelper = null;
    target.organizationHelper = null;
    target.sex = null;
    target.otherProfessionBlock = null;
    target.otherRoleBlock = null;
    target.rolesContainer = null;
    target.profession = null;
    target.submit = null;
    target.appBar = null;
    target.collapsingToolbar = null;
    target.imageLoadProgress = null;
  }
}
