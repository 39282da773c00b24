/*
 * Binds PartnersActivity's listing and optional parallax view after the BaseActivity views, and
 * clears both on reset.
 */
package com.quavitix.ncellappcamp;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.quavitix.ncellappcamp.utils.base.BaseActivity$$ViewInjector;

public class PartnersActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.quavitix.ncellappcamp.PartnersActivity target, Object source) {
    com.quavitix.ncellappcamp.utils.base.BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.partners_listing, "field 'partnersListing'");
    target.partnersListing = (RecyclerView) view;
    // findOptionalView returns null when the layout has no parallax_background, so parallaxView
    // may be null.
    view = finder.findOptionalView(source, R.id.parallax_background);
    target.parallaxView = view;
  }

  public static void reset(com.quavitix.ncellappcamp.PartnersActivity target) {
    com.quavitix.ncellappcamp.utils.base.BaseActivity$$ViewInjector.reset(target);
    target.partnersListing = null;
    target.parallaxView = null;
  }
}
