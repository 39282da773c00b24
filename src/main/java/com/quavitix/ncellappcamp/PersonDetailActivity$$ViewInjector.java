/*
 * Finds the detail screen's views by ID and stores them in the activity's fields, after the parent
 * class has bound its own views. It also makes a tap on the image container call reloadImage.
 * reset sets the same fields back to null after the parent's fields are cleared. findRequiredView
 * takes a description that appears in its error when the layout lacks the ID. Each cast assumes
 * the layout's view has the declared type, so a layout change to one of these IDs must keep the
 * type.
 */
package com.quavitix.ncellappcamp;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mikepenz.iconics.view.IconicsImageView;
import com.quavitix.ncellappcamp.customViews.FRelativeLayout;
import com.quavitix.ncellappcamp.customViews.MyRecyclerView;
import com.quavitix.ncellappcamp.utils.base.RequestActivity$$ViewInjector;

public class PersonDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PersonDetailActivity target, Object source) {
    // Parent bindings come first, so inherited view fields are set before this screen's fields.
    RequestActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.associatedTalkList, "field 'associatedTalkContainer'");
    target.associatedTalkContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.associatedTalkRecycler, "field 'associatedTalkRecycler'");
    target.associatedTalkRecycler = (MyRecyclerView) view;
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    target.collapsingToolbar = (CollapsingToolbarLayout) view;
    view = finder.findRequiredView(source, R.id.appbar, "field 'appBar'");
    target.appBar = (AppBarLayout) view;
    view = finder.findRequiredView(source, R.id.image_load_progress, "field 'imageLoadProgress'");
    target.imageLoadProgress = (ProgressBar) view;
    // This view is both stored in a field and given a listener, which is why its description names
    // a field and a method.
    view = finder.findRequiredView(source, R.id.image_container, "field 'imageContainer' and method 'reloadImage'");
    target.imageContainer = (FRelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.reloadImage();
        }
      });
    view = finder.findRequiredView(source, R.id.reload_logo_icon, "field 'reloadLogoIcon'");
    target.reloadLogoIcon = (IconicsImageView) view;
    view = finder.findRequiredView(source, R.id.viewBio, "field 'viewBio'");
    target.viewBio = (TextView) view;
    view = finder.findRequiredView(source, R.id.hideBio, "field 'hideBio'");
    target.hideBio = (TextView) view;
    view = finder.findRequiredView(source, R.id.personBio, "field 'personBio'");
    target.personBio = (LinearLayout) view;
  }

  public static void reset(PersonDetailActivity target) {
    // Clearing every bound view drops the activity's references to them; any later use of these
    // fields then sees null.
    RequestActivity$$ViewInjector.reset(target);
    target.associatedTalkContainer = null;
    target.associatedTalkRecycler = null;
    target.collapsingToolbar = null;
    target.appBar = null;
    target.imageLoadProgress = null;
    target.imageContainer = null;
    target.reloadLogoIcon = null;
    target.viewBio = null;
    target.hideBio = null;
    target.personBio = null;
  }
}
