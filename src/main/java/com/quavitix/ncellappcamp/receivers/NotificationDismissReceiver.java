package com.quavitix.ncellappcamp.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationManagerCompat;

import com.quavitix.ncellappcamp.utils.MyConstants;

/**
 * Action of a notification button: dismisses the notification named by the "notification_id"
 * extra and opens the "url_action" link, when there is one.
 */
public class NotificationDismissReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 is no notification id, so a missing extra cancels nothing that was posted.
        int notificationId = intent.getIntExtra(MyConstants.Intent.INTENT_NOTIFICATION_ID, -1);
        // Cancelling an id that has no notification does nothing.
        NotificationManagerCompat.from(context).cancel(notificationId);
        String url = intent.getStringExtra(MyConstants.Intent.INTENT_ACTION_URL);
        // Without a link the action only dismisses the notification.
        if (url != null) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            // A receiver has no activity to start from, so the link opens in a new task.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The link is handed to whichever app handles ACTION_VIEW for its scheme.
            context.startActivity(i);
        }
    }
}
