/*
 * Shows a spinner-style, indeterminate progress dialog with a caller-given title and message.
 * newInstance fills the two public fields, and onCreateDialog reads them when it builds the dialog
 * with the fragment's theme.
 */
package com.quavitix.ncellappcamp.fragments.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

public class ProgressDialogFragment extends DialogFragment {

    public String message;
    public String title;

    public static ProgressDialogFragment newInstance(String title, String message) {
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        progressDialogFragment.message = message;
        progressDialogFragment.title = title;
        return progressDialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity(), getTheme());
        // A null or empty title leaves the dialog untitled. The message is passed through
        // unchecked, even if null.
        if (title != null && !title.isEmpty()) {
            dialog.setTitle(title);
        }
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        return dialog;
    }
}
