/*
 * Binds ForgotPasswordDialog's name field and its submit and cancel views by resource id from a
 * source; reset clears all three references to null.
 */
package com.quavitix.ncellappcamp.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.quavitix.ncellappcamp.R;

public class ForgotPasswordDialog$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ForgotPasswordDialog target, Object source) {
        View view;
        // Each lookup is required and fails with its quoted field description if the id is absent,
        // so inject never leaves these fields null.
        view = finder.findRequiredView(source, R.id.name, "field 'etName'");
        target.etName = (MaterialEditText) view;
        view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
        target.submit = (TextView) view;
        view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
        target.cancel = (TextView) view;
    }

    public static void reset(ForgotPasswordDialog target) {
        target.etName = null;
        target.submit = null;
        target.cancel = null;
    }
}
