/*
 * Binds RecentNewsFragment's five view fields by id and clears them again. inject finds the news
 * card container, the see-more row, the image, and the title and date text views, and casts each
 * one to its field type. ButterKnife's findRequiredView throws when an id is missing, and its
 * message names the field. No parent injector is called here. reset sets the same five fields to
 * null.
 */
package com.quavitix.ncellappcamp.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavitix.ncellappcamp.R;

public class RecentNewsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RecentNewsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_content, "field 'container'");
    target.container = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.seeMore, "field 'seeMore'");
    target.seeMore = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (ImageView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'newsTitle'");
    target.newsTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.date, "field 'newsDate'");
    target.newsDate = (TextView) view;
  }

  public static void reset(RecentNewsFragment target) {
    target.container = null;
    target.seeMore = null;
    target.image = null;
    target.newsTitle = null;
    target.newsDate = null;
  }
}
