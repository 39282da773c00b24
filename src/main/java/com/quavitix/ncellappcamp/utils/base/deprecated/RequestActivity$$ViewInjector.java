/*
 * Binds RequestActivity's three optional container views on top of whatever BaseActivity's
 * injector binds, and clears them in the same layered order.
 */
package com.quavitix.ncellappcamp.utils.base.deprecated;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.utils.base.BaseActivity$$ViewInjector;

public class RequestActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.quavitix.ncellappcamp.utils.base.deprecated.RequestActivity target, Object source) {
    // The base activity's views are bound first, so this injector only adds the request-related
    // containers.
    BaseActivity$$ViewInjector.inject(finder, target, source);

    View view;
    // findOptionalView leaves a field null when the layout lacks that id, which the activity's
    // null checks depend on.
    view = finder.findOptionalView(source, R.id.connection_error_container);
    target.connectionErrorContainer = view;
    view = finder.findOptionalView(source, R.id.no_connection_container);
    target.noConnectionContainer = view;
    // main_content must be a ViewGroup when present because of this cast.
    target.mainContent = (ViewGroup) finder.findOptionalView(source, R.id.main_content);
  }

  public static void reset(com.quavitix.ncellappcamp.utils.base.deprecated.RequestActivity target) {
    // The base activity's references are cleared before this class's three fields.
    BaseActivity$$ViewInjector.reset(target);

    target.connectionErrorContainer = null;
    target.noConnectionContainer = null;
    target.mainContent = null;
  }
}
