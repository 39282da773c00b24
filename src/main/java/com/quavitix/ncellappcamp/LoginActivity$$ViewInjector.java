/*
 * Binds LoginActivity's view fields to views found by id in the given source, and clears them
 * again on reset, after doing the same for the RequestActivity fields each time.
 */
package com.quavitix.ncellappcamp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.quavitix.ncellappcamp.utils.base.RequestActivity$$ViewInjector;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.quavitix.ncellappcamp.LoginActivity target, Object source) {
    // The parent's views are bound first, so the base-class fields are already set when this
    // class's own fields are filled.
    com.quavitix.ncellappcamp.utils.base.RequestActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // findRequiredView throws with the quoted field description when the id is missing from the
    // layout, so every field here is non-null once inject returns; each cast assumes that the
    // layout declares that widget type.
    view = finder.findRequiredView(source, R.id.toolbarTitle, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.username, "field 'etUsername'");
    target.etUsername = (MaterialEditText) view;
    view = finder.findRequiredView(source, R.id.password, "field 'etPassword'");
    target.etPassword = (MaterialEditText) view;
    view = finder.findRequiredView(source, R.id.login, "field 'login'");
    target.login = (TextView) view;
    view = finder.findRequiredView(source, R.id.register, "field 'register'");
    target.register = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.forgotPassword, "field 'forgotPassword'");
    target.forgotPassword = (TextView) view;
    view = finder.findRequiredView(source, R.id.bg, "field 'bg'");
    target.bg = (ImageView) view;
  }

  public static void reset(com.quavitix.ncellappcamp.LoginActivity target) {
    // The base references are released first, then this class's seven fields are nulled; using
    // them afterwards needs another inject.
    com.quavitix.ncellappcamp.utils.base.RequestActivity$$ViewInjector.reset(target);
    target.toolbarTitle = null;
    target.etUsername = null;
    target.etPassword = null;
    target.login = null;
    target.register = null;
    target.forgotPassword = null;
    target.bg = null;
  }
}
