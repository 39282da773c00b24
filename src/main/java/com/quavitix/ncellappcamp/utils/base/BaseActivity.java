/*
 * Base activity that sets the layout, binds the toolbar as the action bar and wires saved-state
 * handling. Subclasses choose a plain layout id or data binding, and may override restoreState,
 * both saveState variants and overrideHome. Picasso and disk cache access go through app-wide
 * singletons.
 */
package com.quavitix.ncellappcamp.utils.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.utils.ApplicationCache;
import com.quavitix.ncellappcamp.utils.PicassoHelper;
import com.quavitix.ncellappcamp.utils.Preferences;
import com.quavitix.ncellappcamp.utils.SimpleDiskCache;

import icepick.Icepick;

public abstract class BaseActivity extends AppCompatActivity {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    private Preferences preference;

    public boolean isDataBindingLayout() {
        return false;
    }

    public abstract int activityLayout();


    public void setupDataBinding() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both branches run before ButterKnife.inject, which looks up R.id.toolbar in the view set
        // here.
        if (!isDataBindingLayout())
            setContentView(activityLayout());
        else
            setupDataBinding();
        preference = new Preferences(getApplicationContext());
        ButterKnife.inject(this);
        setSupportActionBar(getToolbar());
        // Annotated fields are restored before restoreState runs, and restoreState is skipped on a
        // fresh start when the bundle is null.
        Icepick.restoreInstanceState(this, savedInstanceState);
        if (savedInstanceState != null)
            restoreState(savedInstanceState);
    }

    public void restoreState(Bundle savedInstanceState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Annotated fields go into the bundle first, then the subclass hook can add its own
        // entries.
        Icepick.saveInstanceState(this, outState);
        saveState(outState);
    }

    public void saveState(Bundle outState) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // This no-argument hook runs on every pause, separate from saveState(Bundle), which only
        // runs when the system saves instance state.
        saveState();
    }

    public void saveState() {

    }

    public boolean overrideHome() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up finishes the activity unless a subclass returns true from overrideHome. The item
        // still reaches super, whose result is returned.
        if (!overrideHome()) {
            if (item.getItemId() == android.R.id.home) {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public Preferences getPreference() {
        return preference;
    }

    public Picasso getPicasso() {
        return PicassoHelper.getInstance(this).getPicasso();
    }

    public SimpleDiskCache getCache() {
        return ApplicationCache.getInstance(this).getSimpleDiskCache();
    }

    public ApplicationCache getApplicationCache() {
        return ApplicationCache.getInstance(this);
    }

}
