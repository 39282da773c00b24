/*
 * On each broadcast it receives, schedules the remaining debriefing alarms through
 * NotificationService.setFutureReminder, aimed at NotificationReceiver, but only while the current
 * time is not past a fixed cutoff day.
 */
package com.quavitix.ncellappcamp.receivers;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quavitix.ncellappcamp.services.NotificationService;
import com.quavitix.ncellappcamp.utils.Preferences;

import java.util.Calendar;
import java.util.Date;

public class BootCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Calendar c = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        // Only year, month and day are overwritten, so c2 keeps the current time of day; since c2
        // is read just after c, the whole cutoff day itself still passes the check below.
        c2.set(Calendar.YEAR, 2015);
        c2.set(Calendar.MONTH, 7);
        c2.set(Calendar.DAY_OF_MONTH, 22);
        Date d = new Date(c2.getTimeInMillis());
        Date currentDate = new Date(c.getTimeInMillis());
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, NotificationReceiver.class);
        if (!currentDate.after(d)) {
            NotificationService.setFutureReminder(context, new Preferences(context), c, alarmManager, i);
        }
    }
}
