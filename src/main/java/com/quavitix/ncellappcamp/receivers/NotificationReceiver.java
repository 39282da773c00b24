/*
 * Posts one debriefing notification when an alarm broadcast arrives, choosing its content by the
 * current day of the month through getBuilder. Days 19 to 21 get a sign-up notice with a register
 * action, day 22 before 17:00 gets a same-day notice, and every other time gets nothing. The time
 * is saved to Preferences only when a notification is actually posted.
 */
package com.quavitix.ncellappcamp.receivers;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.utils.Logger;
import com.quavitix.ncellappcamp.utils.MyConstants;
import com.quavitix.ncellappcamp.utils.Preferences;

import java.util.Calendar;

public class NotificationReceiver extends BroadcastReceiver {
    private final String TAG = "ALARM_DEBUG";
    /**
     * Every notification here shares this id, so a newer one replaces the one already showing; the
     * id is also passed to the dismiss receiver.
     */
    private final int NOTIFICATION_ID = 1;
    private Preferences preference;

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.e(TAG, "call to receiver");
        preference = new Preferences(context);
        Calendar c = Calendar.getInstance();
        NotificationCompat.Builder builder = getBuilder(context, c);
        // A null builder means nothing is due now, so neither the preference nor the notification
        // manager is touched.
        if (builder != null) {
            preference.setDebriefingNotificationShown(c);
            NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build());
        }
    }

    /**
     * Only the day of month, and on day 22 the hour, is read; month and year are not checked.
     */
    public NotificationCompat.Builder getBuilder(Context context, Calendar c) {
        NotificationCompat.Builder builder;
        switch (c.get(Calendar.DAY_OF_MONTH)) {
            case 19:
            case 20:
            case 21:
                // The register action broadcasts to NotificationDismissReceiver with the
                // notification id and an action link as extras, so that receiver knows which
                // notification and link the tap refers to.
                Intent i = new Intent(context, NotificationDismissReceiver.class);
                i.putExtra(MyConstants.Intent.INTENT_NOTIFICATION_ID, NOTIFICATION_ID);
                i.putExtra(MyConstants.Intent.INTENT_ACTION_URL, "http://events.example/debriefing-registration");
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1000, i, 0);
                builder =
                        new NotificationCompat.Builder(context)
                                .setContentTitle(context.getString(R.string.sign_up_debriefing_title))
                                .setContentText(context.getString(R.string.sign_up_debriefing_content))
                                .setStyle(
                                        new NotificationCompat.BigTextStyle().bigText(context.getString(R.string.sign_up_debriefing_big_text)))
                                .addAction(0, context.getString(R.string.register), pendingIntent).setPriority(Notification.PRIORITY_HIGH)
                                .setSmallIcon(R.drawable.ic_notification);
                break;
            case 22:
                // Example: at 16:59 HOUR_OF_DAY is 16 and the notice is built; at 17:00 it is 17
                // and the result is null.
                if (c.get(Calendar.HOUR_OF_DAY) >= 17) {
                    builder = null;
                } else {
                    builder =
                            new NotificationCompat.Builder(context)
                                    .setContentTitle(context.getString(R.string.today_debriefing_title))
                                    .setContentText(context.getString(R.string.today_debriefing_content))
                                    .setStyle(
                                            new NotificationCompat.BigTextStyle().bigText(context.getString(R.string.today_debriefing_big_text)))
                                     .setPriority(Notification.PRIORITY_HIGH)
                                    .setSmallIcon(R.drawable.ic_notification);
                }
                break;
            default:
                builder = null;
                break;
        }
        return builder;
    }
}
