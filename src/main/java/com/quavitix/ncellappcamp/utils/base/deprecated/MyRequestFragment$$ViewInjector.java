/*
 * Binds the three optional container views of MyRequestFragment from a ButterKnife source, and
 * clears them again.
 */
package com.quavitix.ncellappcamp.utils.base.deprecated;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.quavitix.ncellappcamp.R;

public class MyRequestFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.quavitix.ncellappcamp.utils.base.deprecated.MyRequestFragment target, Object source) {
    View view;
    // With findOptionalView, a layout without this id yields null instead of failing, which is why
    // the fragment null-checks each container.
    view = finder.findOptionalView(source, R.id.connection_error_container);
    target.connectionErrorContainer = view;
    view = finder.findOptionalView(source, R.id.no_connection_container);
    target.noConnectionContainer = view;
    // Only main_content is cast to ViewGroup, so that id must point to a ViewGroup whenever it is
    // present.
    target.mainContent = (ViewGroup) finder.findOptionalView(source, R.id.main_content);
  }

  /**
   * Nulls the bound views so the fragment holds no references to a destroyed view hierarchy.
   */
  public static void reset(com.quavitix.ncellappcamp.utils.base.deprecated.MyRequestFragment target) {
    target.connectionErrorContainer = null;
    target.noConnectionContainer = null;
    target.mainContent = null;
  }
}
