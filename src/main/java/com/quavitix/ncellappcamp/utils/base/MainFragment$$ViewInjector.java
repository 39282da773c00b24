/*
 * Binds six optional views of MainFragment by resource id from the given source, and reset clears
 * them again. findOptionalView leaves a field null when the id is absent from the layout rather
 * than failing. This is why MainFragment null-checks every container before using it.
 */
package com.quavitix.ncellappcamp.utils.base;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.quavitix.ncellappcamp.R;

public class MainFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.quavitix.ncellappcamp.utils.base.MainFragment target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.main_content);
    target.mainContent = (ViewGroup) view;
    view = finder.findOptionalView(source, R.id.no_connection_container);
    target.noConnectionContainer = (ViewGroup) view;
    view = finder.findOptionalView(source, R.id.connection_error_container);
    target.connectionErrorContainer = (ViewGroup) view;
    view = finder.findOptionalView(source, R.id.empty_state_container);
    target.emptyContainer = (ViewGroup) view;
    view = finder.findOptionalView(source, R.id.loading_container);
    target.loadingContainer = (ViewGroup) view;
    view = finder.findOptionalView(source, R.id.parallax_background);
    target.parallaxBackground = view;
  }

  /**
   * Nulls the same six fields that inject sets, so MainFragment's null checks afterwards treat
   * every container as absent.
   */
  public static void reset(com.quavitix.ncellappcamp.utils.base.MainFragment target) {
    target.mainContent = null;
    target.noConnectionContainer = null;
    target.connectionErrorContainer = null;
    target.emptyContainer = null;
    target.loadingContainer = null;
    target.parallaxBackground = null;
  }
}
