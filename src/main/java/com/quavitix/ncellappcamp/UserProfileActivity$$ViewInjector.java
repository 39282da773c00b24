/*
 * Binds UserProfileActivity's layout views to its fields and nulls them again in reset. inject
 * binds the RequestActivity views first, then finds each view by id and casts it to the field's
 * declared type. Each description string names the field in the error ButterKnife raises when that
 * view is absent. A view whose type differs from its field fails at the cast. The image container
 * is the only view here that also gets a click listener, and that listener forwards to
 * reloadImage. reset clears the parent's fields and then every field that inject set.
 */
package com.quavitix.ncellappcamp;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mikepenz.iconics.view.IconicsImageView;
import com.quavitix.ncellappcamp.customViews.FRelativeLayout;
import com.quavitix.ncellappcamp.customViews.MyRecyclerView;
import com.quavitix.ncellappcamp.utils.base.RequestActivity$$ViewInjector;

public class UserProfileActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final UserProfileActivity target, Object source) {
    // Parent bindings come first, so views declared on RequestActivity are set before this class's
    // own fields.
    RequestActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.userImage, "field 'userImage'");
    target.userImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    target.collapsingToolbar = (CollapsingToolbarLayout) view;
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = (FloatingActionButton) view;
    view = finder.findRequiredView(source, R.id.fullName, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = (TextView) view;
    view = finder.findRequiredView(source, R.id.role, "field 'role'");
    target.role = (TextView) view;
    view = finder.findRequiredView(source, R.id.profession, "field 'profession'");
    target.profession = (TextView) view;
    view = finder.findRequiredView(source, R.id.organization, "field 'organization'");
    target.organization = (TextView) view;
    view = finder.findRequiredView(source, R.id.bio, "field 'bio'");
    target.bio = (TextView) view;
    view = finder.findRequiredView(source, R.id.viewBio, "field 'viewBio'");
    target.viewBio = (TextView) view;
    view = finder.findRequiredView(source, R.id.hideBio, "field 'hideBio'");
    target.hideBio = (TextView) view;
    view = finder.findRequiredView(source, R.id.userBio, "field 'userBio'");
    target.userBio = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ideasList, "field 'ideasList'");
    target.ideasList = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ideasListRecycler, "field 'ideasListRecycler'");
    target.ideasListRecycler = (MyRecyclerView) view;
    view = finder.findRequiredView(source, R.id.appbar, "field 'appBar'");
    target.appBar = (AppBarLayout) view;
    view = finder.findRequiredView(source, R.id.image_load_progress, "field 'imageLoadProgress'");
    target.imageLoadProgress = (ProgressBar) view;
    // The description names both the field and the method, since this one view backs the
    // imageContainer field and the reloadImage click handler.
    view = finder.findRequiredView(source, R.id.image_container, "field 'imageContainer' and method 'reloadImage'");
    target.imageContainer = (FRelativeLayout) view;
    // Every tap calls reloadImage. Whether a tap gets through depends on the container's clickable
    // flag, which loadProfileImage and reloadImage switch on and off.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.reloadImage();
        }
      });
    view = finder.findRequiredView(source, R.id.reload_logo_icon, "field 'reloadLogoIcon'");
    target.reloadLogoIcon = (IconicsImageView) view;
  }

  /**
   * Clears the same fields inject set, parent fields first, so the activity no longer refers to
   * the views.
   */
  public static void reset(UserProfileActivity target) {
    RequestActivity$$ViewInjector.reset(target);
    target.userImage = null;
    target.collapsingToolbar = null;
    target.edit = null;
    target.name = null;
    target.username = null;
    target.role = null;
    target.profession = null;
    target.organization = null;
    target.bio = null;
    target.viewBio = null;
    target.hideBio = null;
    target.userBio = null;
    target.ideasList = null;
    target.ideasListRecycler = null;
    target.appBar = null;
    target.imageLoadProgress = null;
    target.imageContainer = null;
    target.reloadLogoIcon = null;
  }
}
