package com.quavitix.ncellappcamp.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.quavitix.ncellappcamp.MainActivity;
import com.quavitix.ncellappcamp.R;

import java.io.Serializable;

/**
 * Posts the notification for a push message. The message's data bundle carries "title" and
 * "body"; tapping the notification opens MainActivity with them in the "notification_json" extra.
 */
public class MyNotificationBuilder {

    public static final String KEY_TITLE = "title";
    public static final String KEY_BODY = "body";

    public static void buildFrom(Context context, Bundle data) {
        // Bundle.getString gives null for a missing key, so the title or body may be null.
        NotificationData notificationData = new NotificationData(data.getString(KEY_TITLE), data.getString(KEY_BODY));

        // Each message gets its own id, used as the request code too, so a later message neither
        // replaces an earlier notification nor the data its tap delivers.
        int notificationId = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);

        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(MyConstants.Intent.NOTIFICATION_DATA, notificationData);
        // NEW_TASK lets a non-activity context start MainActivity; CLEAR_TOP removes activities
        // above a running MainActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT replaces the extras of a matching earlier PendingIntent, which only
        // happens with the same request code.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(notificationData.title)
                .setContentText(notificationData.body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationData.body))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        // Posting with an id already shown replaces that notification.
        NotificationManagerCompat.from(context).notify(notificationId, builder.build());
    }

    /**
     * Title and body of one push message, passed to MainActivity in the launching intent.
     */
    public static class NotificationData implements Serializable {
        public String title;
        public String body;

        public NotificationData(String title, String body) {
            this.title = title;
            this.body = body;
        }
    }
}
