/*
 * Confirmation dialog for leaving an idea team, on the shared confirmation layout. It fills in the
 * leave-request texts, reads the idea id from its arguments, and reports only the right-button
 * choice through ConfirmationCallback. The left button just dismisses it.
 */
package com.quavitix.ncellappcamp.fragments.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.utils.MyConstants;

public class ExitTeamConfirmationDialog extends BaseDialogFragment {
    /**
     * Given by newInstance, or found again in onViewCreated when the field is empty.
     */
    ConfirmationCallback callback;

    @InjectView(R.id.body_message)
    TextView dialogBody;

    @InjectView(R.id.dialog_action_button_left)
    TextView actionButtonLeft;

    @InjectView(R.id.dialog_action_button_right)
    TextView actionButtonRight;

    /**
     * Read from the arguments in onViewCreated, so it is valid only from then on.
     */
    long ideaId;

    /**
     * The id is kept in the arguments, so that a dialog recreated by the system after a
     * configuration change still has it; the callback is then its target fragment or activity.
     */
    public static ExitTeamConfirmationDialog newInstance(long ideaId, ConfirmationCallback callback) {
        ExitTeamConfirmationDialog dialog = new ExitTeamConfirmationDialog();
        Bundle args = new Bundle();
        args.putLong(MyConstants.Extras.KEY_IDEA_ID, ideaId);
        dialog.setArguments(args);
        dialog.callback = callback;
        return dialog;
    }

    @Override
    public int dialogLayout() {
        return R.layout.dialog_confirmation;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ideaId = getArguments().getLong(MyConstants.Extras.KEY_IDEA_ID);
        // The cast throws ClassCastException if the target fragment, or the activity when there is
        // no target, does not implement ConfirmationCallback.
        if (callback == null)
            callback = (ConfirmationCallback) (getTargetFragment() != null ? getTargetFragment() : getActivity());
        dialogBody.setText(getString(R.string.dialog_leave_request_body));
        actionButtonLeft.setText(getString(R.string.dialog_leave_request_left_action));
        actionButtonRight.setText(getString(R.string.dialog_leave_request_right_action));

    }

    @OnClick(R.id.dialog_action_button_left)
    void abortRequest() {
        dismiss();
    }

    @OnClick(R.id.dialog_action_button_right)
    void requestLeave() {
        dismiss();
        // The dialog is dismissed first, then the id read from the arguments is passed on.
        callback.onLeaveRequestConfirmed(ideaId);
    }

    public interface ConfirmationCallback {
        public void onLeaveRequestConfirmed(long ideaId);
    }
}
