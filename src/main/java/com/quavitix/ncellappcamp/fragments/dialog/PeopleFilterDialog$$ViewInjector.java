/*
 * Binds PeopleFilterDialog's three checkbox fields to views looked up by id in the given source,
 * and unbinds them. inject fetches each view through the ButterKnife finder and casts it to
 * CheckBox, and reset nulls the same fields.
 */
package com.quavitix.ncellappcamp.fragments.dialog;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.quavitix.ncellappcamp.R;

public class PeopleFilterDialog$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.quavitix.ncellappcamp.fragments.dialog.PeopleFilterDialog target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.people_speakers, "field \'cbSpeakers\'");
        target.cbSpeakers = (CheckBox) view;
        view = finder.findRequiredView(source, R.id.people_judges, "field \'cbJudges\'");
        target.cbJudges = (CheckBox) view;
        view = finder.findRequiredView(source, R.id.people_mentors, "field \'cbMentors\'");
        target.cbMentors = (CheckBox) view;
    }

    /**
     * Clears exactly the fields inject assigned, so no view references stay on the dialog.
     */
    public static void reset(com.quavitix.ncellappcamp.fragments.dialog.PeopleFilterDialog target) {
        target.cbSpeakers = null;
        target.cbJudges = null;
        target.cbMentors = null;
    }
}
