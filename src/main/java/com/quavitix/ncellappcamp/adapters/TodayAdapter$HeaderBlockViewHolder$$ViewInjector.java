/*
 * Looks up the header block's title, action and content views by id in the given source and
 * assigns them to the HeaderBlockViewHolder's fields; reset sets the same three fields to null so
 * the holder no longer refers to those views.
 */
package com.quavitix.ncellappcamp.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.quavitix.ncellappcamp.R;

public class TodayAdapter$HeaderBlockViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.quavitix.ncellappcamp.adapters.TodayAdapter.HeaderBlockViewHolder target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field text
    // names the missing binding in that failure.
    view = finder.findRequiredView(source, R.id.header_block_title, "field 'headerTitle'");
    target.headerTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.header_block_action, "field 'headerAction'");
    target.headerAction = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.main_content, "field 'parent'");
    target.parent = (android.widget.LinearLayout) view;
  }

  public static void reset(com.quavitix.ncellappcamp.adapters.TodayAdapter.HeaderBlockViewHolder target) {
    target.headerTitle = null;
    target.headerAction = null;
    target.parent = null;
  }
}
