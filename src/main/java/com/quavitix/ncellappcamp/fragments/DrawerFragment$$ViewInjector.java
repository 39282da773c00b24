/*
 * Binds DrawerFragment's view fields to views found by resource id in a source, and clears them
 * again. inject looks up seven header views as optional, so any of them may be set to null, and
 * looks up the settings, ncell and navigation views as required. reset sets all ten fields back to
 * null.
 */
package com.quavitix.ncellappcamp.fragments;

import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.customViews.FRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class DrawerFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final DrawerFragment target, Object source) {
        View view;
        // An optional lookup leaves its field null when the id is not found; DrawerFragment then
        // searches the NavigationView header for these views instead.
        view = finder.findOptionalView(source, R.id.drawerHeaderBlock);
        target.drawerHeaderBlock = (FRelativeLayout) view;
        view = finder.findOptionalView(source, R.id.userImage);
        target.userImage = (CircleImageView) view;
        view = finder.findOptionalView(source, R.id.login);
        target.login = (TextView) view;
        view = finder.findOptionalView(source, R.id.user_info);
        target.userInfo = (LinearLayout) view;
        view = finder.findOptionalView(source, R.id.account_header_drawer_name);
        target.username = (TextView) view;
        view = finder.findOptionalView(source, R.id.account_header_drawer_email);
        target.email = (TextView) view;
        view = finder.findOptionalView(source, R.id.drawerHeaderImage);
        target.drawerHeaderImage = (ImageView) view;
        // A required lookup fails with the quoted field description when the id is missing,
        // instead of returning null.
        view = finder.findRequiredView(source, R.id.settings, "field 'settings'");
        target.settings = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.ncell, "field 'ncell'");
        target.ncell = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.navigation_view, "field 'navigationView'");
        target.navigationView = (NavigationView) view;
    }

    /**
     * Drops every bound view reference so the fragment no longer holds views after they are
     * released.
     */
    public static void reset(DrawerFragment target) {
        target.drawerHeaderBlock = null;
        target.userImage = null;
        target.login = null;
        target.userInfo = null;
        target.username = null;
        target.email = null;
        target.drawerHeaderImage = null;
        target.settings = null;
        target.ncell = null;
        target.navigationView = null;
    }
}
