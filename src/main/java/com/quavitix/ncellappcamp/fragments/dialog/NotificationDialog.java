package com.quavitix.ncellappcamp.fragments.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;

import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.utils.MyNotificationBuilder;

/**
 * Shows the title and body of one notification.
 */
public class NotificationDialog extends BaseDialogFragment {

    String textBody;
    String textTitle;

    @InjectView(R.id.body_title)
    TextView title;

    @InjectView(R.id.body_message)
    TextView message;

    NotificationDismissCallback callback;

    /**
     * The text is copied into fields, not arguments, so it is lost if the system recreates the
     * dialog.
     */
    public static NotificationDialog newInstance(MyNotificationBuilder.NotificationData data,
                                                 NotificationDismissCallback callback) {
        NotificationDialog dialog = new NotificationDialog();
        dialog.textTitle = data.title;
        dialog.textBody = data.body;
        dialog.callback = callback;
        return dialog;
    }

    @Override
    public int dialogLayout() {
        return R.layout.dialog_notification;
    }

    /**
     * The text is set after super.onActivityCreated, which must have bound the views by then.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        title.setText(textTitle);
        message.setText(textBody);
    }

    /**
     * The dialog has no button: the user dismisses it with Back or a tap outside, which cancels
     * it. A dismissal when the screen turns or closes is no cancel and is not reported.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (callback != null)
            callback.onNotificationDismissed();
    }

    public interface NotificationDismissCallback {
        public void onNotificationDismissed();
    }
}
