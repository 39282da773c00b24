/*
 * Binds the seven view fields of ListAdapter.SeminarViewHolder by resource id, and reset nulls
 * them again. The holder passes the data-binding root, binding.mainContent, as source, so the ids
 * are looked up below that view. That root's own id, main_content, is also injected here as
 * mainContent.
 */
package com.quavitix.ncellappcamp.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.customViews.FRelativeLayout;

import org.apmem.tools.layouts.FlowLayout;

public class ListAdapter$SeminarViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.quavitix.ncellappcamp.adapters.ListAdapter.SeminarViewHolder target, Object source) {
    View view;
    // The root must be the project's FRelativeLayout, not a plain RelativeLayout as in the idea
    // row that shares this id.
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = (FRelativeLayout) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = (TextView) view;
    view = finder.findRequiredView(source, R.id.speakersList, "field 'speakersList'");
    // The speakers container is a FlowLayout. ListAdapter empties it and refills it with one
    // avatar per resource person on every bind.
    target.speakersList = (FlowLayout) view;
    view = finder.findRequiredView(source, R.id.venue, "field 'venue'");
    target.venue = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = (TextView) view;
  }

  /**
   * Sets each of the seven fields back to null.
   */
  public static void reset(com.quavitix.ncellappcamp.adapters.ListAdapter.SeminarViewHolder target) {
    target.mainContent = null;
    target.title = null;
    target.description = null;
    target.speakersList = null;
    target.venue = null;
    target.time = null;
    target.date = null;
  }
}
