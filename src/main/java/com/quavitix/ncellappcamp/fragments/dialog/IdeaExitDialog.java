/*
 * Asks whether to leave a page. The left button dismisses the dialog and calls
 * ExitCallback.onLeavePage, while the right one only dismisses it. It reuses the confirmation
 * layout but sets no texts.
 */
package com.quavitix.ncellappcamp.fragments.dialog;

import android.os.Bundle;

import butterknife.OnClick;

import com.quavitix.ncellappcamp.R;

public class IdeaExitDialog extends BaseDialogFragment {

    ExitCallback callback;

    /**
     * The callback is held only in a field; a dialog the system recreates takes its target
     * fragment or activity instead.
     */
    public static IdeaExitDialog newInstance(ExitCallback callback) {
        IdeaExitDialog ideaExitDialog = new IdeaExitDialog();
        ideaExitDialog.callback = callback;
        return ideaExitDialog;
    }

    @Override
    public int dialogLayout() {
        return R.layout.dialog_confirmation;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast throws ClassCastException if the chosen target fragment or activity lacks
        // ExitCallback.
        if (callback == null)
            callback = (ExitCallback) (getTargetFragment() != null ? getTargetFragment() : getActivity());
    }

    @OnClick(R.id.dialog_action_button_left)
    void exitPage() {
        dismiss();
        callback.onLeavePage();
    }

    @OnClick(R.id.dialog_action_button_right)
    void stayOnPage() {
        dismiss();
    }

    public interface ExitCallback {
        public void onLeavePage();
    }
}
