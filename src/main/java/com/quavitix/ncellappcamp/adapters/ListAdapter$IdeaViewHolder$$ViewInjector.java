/*
 * Binds the eight view fields of ListAdapter.IdeaViewHolder from an inflated idea row and clears
 * them again. inject resolves each resource id under source through the Finder and casts the view
 * to the field's type. The id and the field name differ for two of them: main_content goes into
 * container and looking_for_container into lookingForContainer. Both layouts that ListAdapter
 * inflates for ideas must contain all eight ids.
 */
package com.quavitix.ncellappcamp.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavitix.ncellappcamp.R;

import org.apmem.tools.layouts.FlowLayout;

public class ListAdapter$IdeaViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.quavitix.ncellappcamp.adapters.ListAdapter.IdeaViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_content, "field 'container'");
    target.container = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.teamName, "field 'teamName'");
    target.teamName = (TextView) view;
    view = finder.findRequiredView(source, R.id.ideaCategory, "field 'ideaCategory'");
    target.ideaCategory = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ideaDescription, "field 'ideaDescription'");
    target.ideaDescription = (TextView) view;
    view = finder.findRequiredView(source, R.id.membersList, "field 'membersList'");
    target.membersList = (LinearLayout) view;
    // The view must be an org.apmem FlowLayout. ListAdapter adds the looking-for chips and the
    // join or leave button to it.
    view = finder.findRequiredView(source, R.id.looking_for_container, "field 'lookingForContainer'");
    target.lookingForContainer = (FlowLayout) view;
    view = finder.findRequiredView(source, R.id.looking_for_status, "field 'lookingForStatus'");
    target.lookingForStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.idea_badge, "field 'ideaBadge'");
    target.ideaBadge = (TextView) view;
  }

  /**
   * Nulls all eight fields, so that the holder no longer references the row's views after reset.
   */
  public static void reset(com.quavitix.ncellappcamp.adapters.ListAdapter.IdeaViewHolder target) {
    target.container = null;
    target.teamName = null;
    target.ideaCategory = null;
    target.ideaDescription = null;
    target.membersList = null;
    target.lookingForContainer = null;
    target.lookingForStatus = null;
    target.ideaBadge = null;
  }
}
