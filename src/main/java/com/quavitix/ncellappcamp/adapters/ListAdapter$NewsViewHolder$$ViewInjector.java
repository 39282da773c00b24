/*
 * Binds the five view fields of ListAdapter.NewsViewHolder (holder, title, date, image, share)
 * from a news row by resource id, and reset nulls them again. Each lookup is required and is cast
 * to the field's type.
 */
package com.quavitix.ncellappcamp.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavitix.ncellappcamp.R;

public class ListAdapter$NewsViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.quavitix.ncellappcamp.adapters.ListAdapter.NewsViewHolder target, Object source) {
    View view;
    // R.id.holder must be a LinearLayout here, while the schedule and event rows cast the same id
    // to RelativeLayout.
    view = finder.findRequiredView(source, R.id.holder, "field 'holder'");
    target.holder = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = (TextView) view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (ImageView) view;
    view = finder.findRequiredView(source, R.id.share, "field 'share'");
    target.share = (ImageView) view;
  }

  public static void reset(com.quavitix.ncellappcamp.adapters.ListAdapter.NewsViewHolder target) {
    target.holder = null;
    target.title = null;
    target.date = null;
    target.image = null;
    target.share = null;
  }
}
