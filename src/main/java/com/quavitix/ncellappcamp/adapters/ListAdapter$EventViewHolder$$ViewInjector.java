/*
 * Binds the eight view fields of ListAdapter.EventViewHolder to views found under a source object
 * by resource id, and clears them again. inject must run before the holder's fields are read, and
 * reset is the inverse that drops every view reference.
 */
package com.quavitix.ncellappcamp.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavitix.ncellappcamp.R;

public class ListAdapter$EventViewHolder$$ViewInjector {
  /**
   * Each findRequiredView call looks up one id under source and fails with the quoted field name
   * if it is absent. The result is cast to the field's declared type, so a layout that uses a
   * different widget class for that id fails here with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.quavitix.ncellappcamp.adapters.ListAdapter.EventViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.location, "field 'location'");
    target.location = (TextView) view;
    view = finder.findRequiredView(source, R.id.month, "field 'month'");
    target.month = (TextView) view;
    view = finder.findRequiredView(source, R.id.day, "field 'day'");
    target.day = (TextView) view;
    view = finder.findRequiredView(source, R.id.year, "field 'year'");
    target.year = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    // The R.id.holder view is stored in the field named parent; the quoted text names the field,
    // not the id.
    view = finder.findRequiredView(source, R.id.holder, "field 'parent'");
    target.parent = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.dateBlock, "field 'dateBlock'");
    target.dateBlock = (RelativeLayout) view;
  }

  /**
   * Sets every field injected above back to null, in the same order.
   */
  public static void reset(com.quavitix.ncellappcamp.adapters.ListAdapter.EventViewHolder target) {
    target.title = null;
    target.location = null;
    target.month = null;
    target.day = null;
    target.year = null;
    target.time = null;
    target.parent = null;
    target.dateBlock = null;
  }
}
