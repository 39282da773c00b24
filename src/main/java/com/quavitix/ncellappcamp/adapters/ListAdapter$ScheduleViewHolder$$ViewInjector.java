/*
 * Binds the eleven view fields of ListAdapter.ScheduleViewHolder from a schedule row, and reset
 * nulls them again. inject looks up each id through the Finder, which fails on a missing view, and
 * casts it to the field's type. The order of the lookups does not matter, because each one writes
 * a separate field.
 */
package com.quavitix.ncellappcamp.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavitix.ncellappcamp.R;

public class ListAdapter$ScheduleViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.quavitix.ncellappcamp.adapters.ListAdapter.ScheduleViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.holder, "field 'holder'");
    target.holder = (RelativeLayout) view;
    // The id gradient goes into the field gradientContainer. ListAdapter later replaces its layout
    // params with the measured size of the holder view.
    view = finder.findRequiredView(source, R.id.gradient, "field 'gradientContainer'");
    target.gradientContainer = (RelativeLayout) view;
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
    // These two are stored without a cast because the fields are plain View. ListAdapter casts
    // their backgrounds to TransitionDrawable only for schedules that have expired.
    view = finder.findRequiredView(source, R.id.gradient_background_view, "field 'gradientView'");
    target.gradientView = view;
    view = finder.findRequiredView(source, R.id.black_background_view, "field 'blackBackgroundView'");
    target.blackBackgroundView = view;
    view = finder.findRequiredView(source, R.id.dateBlock, "field 'dateBlock'");
    target.dateBlock = (RelativeLayout) view;
  }

  /**
   * Clears all eleven fields that inject set.
   */
  public static void reset(com.quavitix.ncellappcamp.adapters.ListAdapter.ScheduleViewHolder target) {
    target.holder = null;
    target.gradientContainer = null;
    target.title = null;
    target.location = null;
    target.month = null;
    target.day = null;
    target.year = null;
    target.time = null;
    target.gradientView = null;
    target.blackBackgroundView = null;
    target.dateBlock = null;
  }
}
