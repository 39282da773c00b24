/*
 * A full-screen dialog whose three checkboxes show and edit a set of integer people-category
 * codes. newInstance stores the starting codes. onCreate ticks the matching boxes, then copies the
 * codes into preferenceSet. From then on, onCheckedChanged adds or removes one code each time a
 * box is toggled, so the set always reflects the boxes plus any unmatched starting codes.
 */
package com.quavitix.ncellappcamp.fragments.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quavitix.ncellappcamp.R;

import java.util.HashSet;
import java.util.Set;

public class PeopleFilterDialog extends AppCompatDialog implements CompoundButton.OnCheckedChangeListener {

    @InjectView(R.id.people_speakers)
    CheckBox cbSpeakers;

    @InjectView(R.id.people_judges)
    CheckBox cbJudges;

    @InjectView(R.id.people_mentors)
    CheckBox cbMentors;

    /**
     * Must be set through newInstance before the dialog is created, because onCreate iterates over
     * it.
     */
    private int[] filterPreference;
    /**
     * Holds the current selection. Because it is a set, adding a code that is already present
     * keeps a single entry.
     */
    Set<Integer> preferenceSet = new HashSet<>();

    public PeopleFilterDialog(Context context) {
        super(context);
    }

    public static PeopleFilterDialog newInstance(Context context, int[] filterPreference) {
        PeopleFilterDialog dialog = new PeopleFilterDialog(context);
        dialog.filterPreference = filterPreference;
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies the window's current attributes and widens only width and height to fill the
        // screen, then applies them before the content view is set.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        setContentView(R.layout.dialog_filter_people);
        // Must follow setContentView, because the injected views are looked up inside that
        // content.
        ButterKnife.inject(this);

        // 0 = judges, 1 = mentors, 2 = speakers
        for (int pref : filterPreference) {
            if (pref == 0) {
                cbJudges.setChecked(true);
            }
            if (pref == 2) {
                cbSpeakers.setChecked(true);
            }
            if (pref == 1) {
                cbMentors.setChecked(true);
            }
        }

        // Listeners are attached only after the initial ticks, so those setChecked calls do not
        // reach onCheckedChanged. The set is filled directly in the loop below instead.
        cbJudges.setOnCheckedChangeListener(this);
        cbMentors.setOnCheckedChangeListener(this);
        cbSpeakers.setOnCheckedChangeListener(this);

        // A code other than 0, 1 or 2 ticks no box but still enters the set. No toggle can remove
        // it afterwards.
        for (int i : filterPreference) {
            preferenceSet.add(i);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each id maps to one code; for example, unticking the mentors box removes 1. An id not
        // listed here leaves the set unchanged.
        switch (buttonView.getId()) {
            case R.id.people_judges:
                if (isChecked) {
                    preferenceSet.add(0);
                } else {
                    preferenceSet.remove(0);
                }
                break;
            case R.id.people_mentors:
                if (isChecked) {
                    preferenceSet.add(1);
                } else {
                    preferenceSet.remove(1);
                }
                break;
            case R.id.people_speakers:
                if (isChecked) {
                    preferenceSet.add(2);
                } else {
                    preferenceSet.remove(2);
                }
                break;
        }
    }
}
