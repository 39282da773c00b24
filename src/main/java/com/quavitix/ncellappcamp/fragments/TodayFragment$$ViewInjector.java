/*
 * Binds the fragment's view fields and click handlers from its inflated layout, after the parent
 * injector binds the base-class fields. inject looks each view up by id through the finder. A
 * required lookup carries a description naming the field or method, which ButterKnife puts in the
 * error it raises when the view is missing. Three listeners forward taps on the add-idea button
 * and the two see-more views to the fragment's methods. reset nulls the same eighteen fields after
 * the parent reset, so the fragment holds no view references once its view is gone.
 */
package com.quavitix.ncellappcamp.fragments;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.viewpagerindicator.CirclePageIndicator;
import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.customViews.MyRecyclerView;
import com.quavitix.ncellappcamp.utils.MyScrollView;
import com.quavitix.ncellappcamp.utils.base.MainFragment$$ViewInjector;

public class TodayFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.quavitix.ncellappcamp.fragments.TodayFragment target, Object source) {
    // The parent runs first, so base-class fields are bound before this class's own.
    MainFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.newsViewPager, "field 'newsViewPager'");
    target.newsViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (CirclePageIndicator) view;
    view = finder.findRequiredView(source, R.id.eventsList, "field 'eventsListView'");
    target.eventsListView = (MyRecyclerView) view;
    view = finder.findRequiredView(source, R.id.ideasListContainer, "field 'recentIdeasContainer'");
    target.recentIdeasContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ideasListRecycler, "field 'recentIdeasList'");
    target.recentIdeasList = (MyRecyclerView) view;
    view = finder.findRequiredView(source, R.id.top_ideas_label, "field 'topIdeasLabel'");
    target.topIdeasLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.noIdeas, "field 'noIdeas'");
    target.noIdeas = (TextView) view;
    // The fab is both stored and wired to addIdea, so one lookup serves both and its description
    // names both.
    view = finder.findRequiredView(source, R.id.fab, "field 'addIdeaFab' and method 'addIdea'");
    target.addIdeaFab = (FloatingActionButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.addIdea();
        }
      });
    // Cast straight from the lookup without the shared view variable; the effect is the same as
    // the other bindings.
    target.loadingContainer = (ViewGroup) finder.findRequiredView(source, R.id.loading_container, "field 'loadingContainer'");
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContainer'");
    target.mainContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.eventsBlock, "field 'eventsBlock'");
    target.eventsBlock = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.newsBlock, "field 'newsBlock'");
    target.newsBlock = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.scroller, "field 'scroller'");
    target.scroller = (MyScrollView) view;
    // Optional lookups return null when the layout has no such id. These three fields may
    // therefore be null, and the fragment checks registrationHighlight and parallaxBackground
    // before using them.
    view = finder.findOptionalView(source, R.id.registrationHighlight);
    target.registrationHighlight = (LinearLayout) view;
    view = finder.findOptionalView(source, R.id.highlightMessage);
    target.highlightMessage = (TextView) view;
    view = finder.findOptionalView(source, R.id.parallax_background);
    target.parallaxBackground = view;
    view = finder.findRequiredView(source, R.id.winner_container, "field 'winnerContainer'");
    target.winnerContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.winner_loader, "field 'winnerLoader'");
    target.winnerLoader = (ProgressBar) view;
    // This view only receives a click listener; no field keeps it, so reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.seeMoreEvents, "method 'seeFullScheduleList'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.seeFullScheduleList();
        }
      });
    // Same pattern as seeMoreEvents: the view is wired for clicks and not stored.
    view = finder.findRequiredView(source, R.id.seeMoreIdeas, "method 'seeFullIdeaList'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.seeFullIdeaList();
        }
      });
  }

  /**
   * Called once the view is gone. The parent reset runs first, mirroring inject, and every field
   * that inject set is nulled here.
   */
  public static void reset(com.quavitix.ncellappcamp.fragments.TodayFragment target) {
    MainFragment$$ViewInjector.reset(target);

    target.newsViewPager = null;
    target.indicator = null;
    target.eventsListView = null;
    target.recentIdeasContainer = null;
    target.recentIdeasList = null;
    target.topIdeasLabel = null;
    target.noIdeas = null;
    target.addIdeaFab = null;
    target.loadingContainer = null;
    target.mainContainer = null;
    target.eventsBlock = null;
    target.newsBlock = null;
    target.scroller = null;
    target.registrationHighlight = null;
    target.highlightMessage = null;
    target.parallaxBackground = null;
    target.winnerContainer = null;
    target.winnerLoader = null;
  }
}
