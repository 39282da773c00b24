package com.quavitix.ncellappcamp.fragments.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.quavitix.ncellappcamp.utils.Preferences;

import icepick.Icepick;

/**
 * Base dialog: shows the subclass layout without a title bar, injects its views and saves and
 * restores Icepick state.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    private Preferences preference;

    public abstract int dialogLayout();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getPreference returns null until onCreate has run.
        preference = new Preferences(getActivity().getApplicationContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layouts carry their own titles, and the feature must be requested before the dialog
        // gets its content view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(dialogLayout(), container, false);
        // The views are bound to this fragment and unbound again in onDestroyView.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // As wide as the screen allows, like the app's other dialogs, so that titles, texts and
        // fields show whole.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restored after injection, so restoreState may write saved values into the views.
        Icepick.restoreInstanceState(this, savedInstanceState);
        // restoreState runs only when the dialog is recreated from saved state, never on first
        // creation.
        if (savedInstanceState != null)
            restoreState();
    }

    /**
     * This hook is empty by default. Subclasses override it to push restored values into their
     * views.
     */
    public void restoreState() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the injected views, so the dialog holds no references to the destroyed
        // hierarchy.
        ButterKnife.reset(this);
    }

    public Preferences getPreference() {
        return preference;
    }
}
