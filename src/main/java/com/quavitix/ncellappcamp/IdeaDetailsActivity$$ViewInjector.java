/*
 * Binds each view the idea details activity needs from its layout and wires four click listeners
 * that forward to the activity's handlers. inject runs the base injector first. It then looks up
 * each id with findRequiredView, whose description string is what ButterKnife reports if the view
 * is absent, and casts the view to the field's type. reset clears the base fields and then nulls
 * each field that inject set; the two views bound only for their click handlers are held by no
 * field.
 */
package com.quavitix.ncellappcamp;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mikepenz.iconics.view.IconicsImageView;
import com.quavitix.ncellappcamp.utils.base.RequestActivity$$ViewInjector;

import org.apmem.tools.layouts.FlowLayout;

public class IdeaDetailsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final IdeaDetailsActivity target, Object source) {
    // The base activity's views are bound first, with the same finder and source, so inherited
    // fields are ready before this class's own.
    RequestActivity$$ViewInjector.inject(finder, target, source);

    View view;
    // The edit button is both stored and wired: a tap calls editIdea on the target, which opens
    // the edit screen for the loaded idea.
    view = finder.findRequiredView(source, R.id.edit, "field 'edit' and method 'editIdea'");
    target.edit = (FloatingActionButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.editIdea();
        }
      });
    // This lookup is cast straight into the field without the shared view variable; the effect is
    // the same as the other bindings.
    target.collapsingToolbar = (CollapsingToolbarLayout) finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    view = finder.findRequiredView(source, R.id.ideaCategory, "field 'category'");
    target.category = (TextView) view;
    view = finder.findRequiredView(source, R.id.categoryImage, "field 'categoryIcon'");
    target.categoryIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.idea_view_detailed, "field 'detailedIdeaView'");
    target.detailedIdeaView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = (TextView) view;
    view = finder.findRequiredView(source, R.id.userBenefits, "field 'userBenefits'");
    target.userBenefits = (TextView) view;
    view = finder.findRequiredView(source, R.id.problemSolution, "field 'problemSolution'");
    target.problemSolution = (TextView) view;
    view = finder.findRequiredView(source, R.id.targetAudience, "field 'targetAudience'");
    target.targetAudience = (TextView) view;
    view = finder.findRequiredView(source, R.id.functionalElements, "field 'functionalElements'");
    target.functionalElements = (TextView) view;
    view = finder.findRequiredView(source, R.id.member_list, "field 'membersList'");
    target.membersList = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.idea_description_brief, "field 'briefIdeaDescription'");
    target.briefIdeaDescription = (TextView) view;
    view = finder.findRequiredView(source, R.id.applicantList, "field 'applicantList'");
    target.applicantList = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.availableMemberToAdd, "field 'availableMemberToAdd'");
    target.availableMemberToAdd = (TextView) view;
    view = finder.findRequiredView(source, R.id.application_block, "field 'applicantsBlock'");
    target.applicantsBlock = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.looking_for_status, "field 'lookingForStatus'");
    target.lookingForStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.looking_for_container, "field 'lookingForContainer'");
    target.lookingForContainer = (FlowLayout) view;
    view = finder.findRequiredView(source, R.id.member_block_image, "field 'teamLeadImage'");
    target.teamLeadImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.member_block_body, "field 'teamLead'");
    target.teamLead = (TextView) view;
    view = finder.findRequiredView(source, R.id.product_logo, "field 'productLogo'");
    target.productLogo = (ImageView) view;
    // A tap on the logo container calls reloadLogo, which does nothing until ideaDetail and its
    // product logo are present.
    view = finder.findRequiredView(source, R.id.logo_container, "field 'logoContainer' and method 'reloadLogo'");
    target.logoContainer = (FrameLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.reloadLogo();
        }
      });
    target.imageLoadProgress = (ProgressBar) finder.findRequiredView(source, R.id.image_load_progress, "field 'imageLoadProgress'");
    view = finder.findRequiredView(source, R.id.reload_logo_icon, "field 'reloadLogoIcon'");
    target.reloadLogoIcon = (IconicsImageView) view;
    view = finder.findRequiredView(source, R.id.appbar, "field 'appBar'");
    target.appBar = (AppBarLayout) view;
    view = finder.findRequiredView(source, R.id.productName, "field 'productName'");
    target.productName = (TextView) view;
    view = finder.findRequiredView(source, R.id.platforms, "field 'ideaPlatforms'");
    target.ideaPlatforms = (TextView) view;
    // hide_detail is looked up only to attach its listener; no field keeps it, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.hide_detail, "method 'hideIdeaDetail'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.hideIdeaDetail();
        }
      });
    // The submitted-by block is likewise bound only for its click, which opens the idea owner's
    // profile through viewIdeaOwnerProfile.
    view = finder.findRequiredView(source, R.id.submitted_by_block, "method 'viewIdeaOwnerProfile'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.viewIdeaOwnerProfile();
        }
      });
  }

  /**
   * Clears the base fields first, then every field inject assigned; listeners already attached to
   * the views are left on them.
   */
  public static void reset(IdeaDetailsActivity target) {
    RequestActivity$$ViewInjector.reset(target);
    target.edit = null;
    target.collapsingToolbar = null;
    target.category = null;
    target.categoryIcon = null;
    target.detailedIdeaView = null;
    target.description = null;
    target.userBenefits = null;
    target.problemSolution = null;
    target.targetAudience = null;
    target.functionalElements = null;
    target.membersList = null;
    target.briefIdeaDescription = null;
    target.applicantList = null;
    target.availableMemberToAdd = null;
    target.applicantsBlock = null;
    target.lookingForStatus = null;
    target.lookingForContainer = null;
    target.teamLeadImage = null;
    target.teamLead = null;
    target.productLogo = null;
    target.logoContainer = null;
    target.imageLoadProgress = null;
    target.reloadLogoIcon = null;
    target.appBar = null;
    target.productName = null;
    target.ideaPlatforms = null;
  }
}
