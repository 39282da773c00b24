/*
 * Binds NewsDetailActivity's collapsing toolbar, app bar, cover image, three text views and share
 * button by id, after the RequestActivity views, and clears them again on reset.
 */
package com.quavitix.ncellappcamp;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavitix.ncellappcamp.utils.base.RequestActivity$$ViewInjector;

public class NewsDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.quavitix.ncellappcamp.NewsDetailActivity target, Object source) {
    com.quavitix.ncellappcamp.utils.base.RequestActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // Every lookup is required, so a layout that lacks any of these ids makes inject throw with
    // the quoted field description; each cast assumes the layout declares that widget type.
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    target.collapsingToolbar = (CollapsingToolbarLayout) view;
    view = finder.findRequiredView(source, R.id.appbar, "field 'appBar'");
    target.appBar = (AppBarLayout) view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (ImageView) view;
    view = finder.findRequiredView(source, R.id.details, "field 'details'");
    target.details = (TextView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = (TextView) view;
    view = finder.findRequiredView(source, R.id.share, "field 'share'");
    target.share = (FloatingActionButton) view;
  }

  public static void reset(com.quavitix.ncellappcamp.NewsDetailActivity target) {
    // The base references are released first, then this class's seven fields are nulled; using
    // them afterwards needs another inject.
    com.quavitix.ncellappcamp.utils.base.RequestActivity$$ViewInjector.reset(target);
    target.collapsingToolbar = null;
    target.appBar = null;
    target.image = null;
    target.details = null;
    target.title = null;
    target.date = null;
    target.share = null;
  }
}
