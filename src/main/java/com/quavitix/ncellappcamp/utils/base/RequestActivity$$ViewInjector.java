/*
 * Binds the five optional views of RequestActivity through ButterKnife's finder, and clears them
 * again on reset. inject runs BaseActivity's binding first and then looks up each id.
 * findOptionalView leaves a field null when the layout lacks that id, which is why RequestActivity
 * checks these fields for null before it uses them.
 */
package com.quavitix.ncellappcamp.utils.base;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.quavitix.ncellappcamp.R;

public class RequestActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RequestActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findOptionalView(source, R.id.connection_error_container);
    target.connectionErrorContainer = view;
    view = finder.findOptionalView(source, R.id.no_connection_container);
    target.noConnectionContainer = view;
    view = finder.findOptionalView(source, R.id.main_content);
    // The cast throws ClassCastException if main_content exists but is not a ViewGroup.
    target.mainContent = (ViewGroup) view;
    view = finder.findOptionalView(source, R.id.progress_dialog_mask);
    target.progressDialogMask = (ViewGroup) view;
    view = finder.findOptionalView(source, R.id.fab);
    target.fab = view;
  }

  public static void reset(RequestActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.connectionErrorContainer = null;
    target.noConnectionContainer = null;
    target.mainContent = null;
    target.progressDialogMask = null;
    target.fab = null;
  }
}
