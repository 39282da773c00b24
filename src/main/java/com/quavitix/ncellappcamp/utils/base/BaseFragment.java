package com.quavitix.ncellappcamp.utils.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.quavitix.ncellappcamp.utils.ApplicationCache;
import com.quavitix.ncellappcamp.utils.PicassoHelper;
import com.quavitix.ncellappcamp.utils.Preferences;

import icepick.Icepick;

/**
 * Base fragment: inflates the subclass layout and injects its views, and saves and restores
 * Icepick state.
 */
public abstract class BaseFragment extends Fragment {

    private Preferences preference;

    /**
     * Layout resource that onCreateView inflates; it must be a valid layout id.
     */
    public abstract int fragmentLayout();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built on the application context, so the preferences hold no reference to this activity.
        preference = new Preferences(getActivity().getApplicationContext());
        // Restored here, before the host activity's onCreate goes on, so a fragment from the
        // activity layout already has its state when the activity sets it up.
        Icepick.restoreInstanceState(this, savedInstanceState);
        // restoreState is called only on re-creation, never on a first creation.
        if (savedInstanceState != null)
            restoreState();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        View view = inflater.inflate(fragmentLayout(), container, false);
        // Injected here, so the views exist before onActivityCreated of any subclass runs.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A retained fragment outlives its views; the injected fields are cleared to null.
        ButterKnife.reset(this);
    }

    /**
     * Hook for subclasses, called from onCreate after the Icepick fields are restored. Empty by
     * default.
     */
    public void restoreState() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, before the system saves instance state.
        saveState();
    }

    /**
     * Hook for subclasses, called on every pause. Empty by default.
     */
    public void saveState() {
    }

    public AppCompatActivity getBaseActivity() {
        // Throws ClassCastException if the host is not an AppCompatActivity.
        return (AppCompatActivity) getActivity();
    }

    public Preferences getPreference() {
        return preference;
    }

    public Picasso getPicasso() {
        return PicassoHelper.getInstance(getActivity()).getPicasso();
    }

    public ApplicationCache.CacheEntry getCacheEntry() {
        return ApplicationCache.getInstance(getActivity()).getCacheEntry();
    }

    /**
     * The snackbar fragment belongs to the host, which is a ConnectionBroadcastActivity or a
     * RequestActivity.
     */
    public PersistentSnackbarFragment getSnackbarFragment() {
        if (getActivity() instanceof ConnectionBroadcastActivity) {
            return ((ConnectionBroadcastActivity) getActivity()).getSnackbarFragment();
        }
        // Any host that is neither type throws ClassCastException here.
        return ((RequestActivity) getActivity()).getSnackbarFragment();
    }
}
