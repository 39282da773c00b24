/*
 * Schedules the debriefing alarms that fire NotificationReceiver. On creation it checks that the
 * current time is not past a fixed cutoff day, then setReminder may queue a one-off alarm a minute
 * ahead and, depending on a preference flag, the fixed 08:00 alarms for the remaining days through
 * setFutureReminder, which the boot receiver also calls. Preferences holds the state shared
 * between these calls.
 */
package com.quavitix.ncellappcamp.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.quavitix.ncellappcamp.receivers.NotificationReceiver;
import com.quavitix.ncellappcamp.utils.Preferences;

import java.util.Calendar;
import java.util.Date;

public class NotificationService extends Service {

    private Preferences preference;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The reminders are set in onCreate, so the service has nothing left to do once started.
        stopSelf(startId);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        preference = new Preferences(getApplicationContext());
        Calendar c = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c2.set(Calendar.YEAR, 2015);
        c2.set(Calendar.MONTH, 7);
        c2.set(Calendar.DAY_OF_MONTH, 22);
        Date d = new Date(c2.getTimeInMillis());
        Date currentDate = new Date(c.getTimeInMillis());
        // Same check as the boot receiver: c2 keeps today's time of day, so the cutoff day itself
        // still passes.
        if (!currentDate.after(d)) {
            setReminder(c);
        }
    }

    public void setReminder(Calendar c) {

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(this, NotificationReceiver.class);
        // Request code 100 keeps this one-off alarm apart from the 200 to 400 alarms;
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent, so repeated calls reschedule the
        // alarm rather than add one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (preference.showDebriefingNotification(c)) {
            // 60 * 1000 = 60000 ms, so the alarm fires one minute after this call.
            long delayMillis = 60*1000;
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delayMillis, pendingIntent);
        }
        if (preference.setFutureDebriefingAlarms()) {
            setFutureReminder(getApplicationContext(), preference, c, alarmManager, intent);
        }

    }


    public static void setFutureReminder(Context context, Preferences preference, Calendar c, AlarmManager alarmManager, Intent intent) {
        // The preference is updated before any alarm is scheduled, even on days where the switch
        // schedules none.
        preference.futureDebriefingAlarmsSet();
        Calendar c1;
        // cases fall through so every remaining day gets its alarm
        switch (c.get(Calendar.DAY_OF_MONTH)) {
            // Example: on day 19 all three cases run and alarms go to days 20, 21 and 22 at 08:00;
            // on day 21 only the day-22 alarm is set; any other day sets none.
            case 19:
                c1 = Calendar.getInstance();
                c1.set(Calendar.YEAR, 2015);
                c1.set(Calendar.MONTH, 7);
                c1.set(Calendar.DAY_OF_MONTH, 20);
                c1.set(Calendar.HOUR_OF_DAY, 8);
                c1.set(Calendar.MINUTE, 0);
                // Each day uses its own request code (200, 300, 400), because with the same intent
                // a shared code would yield one PendingIntent and each set would replace the
                // previous alarm.
                PendingIntent p1 = PendingIntent.getBroadcast(context, 200, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.set(AlarmManager.RTC_WAKEUP, c1.getTimeInMillis(), p1);
            case 20:
                Calendar c2 = Calendar.getInstance();
                c2.set(Calendar.YEAR, 2015);
                c2.set(Calendar.MONTH, 7);
                c2.set(Calendar.DAY_OF_MONTH, 21);
                c2.set(Calendar.HOUR_OF_DAY, 8);
                c2.set(Calendar.MINUTE, 0);
                PendingIntent p2 = PendingIntent.getBroadcast(context, 300, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.set(AlarmManager.RTC_WAKEUP, c2.getTimeInMillis(), p2);
            case 21:
                Calendar c3 = Calendar.getInstance();
                c3.set(Calendar.YEAR, 2015);
                c3.set(Calendar.MONTH, 7);
                c3.set(Calendar.DAY_OF_MONTH, 22);
                c3.set(Calendar.HOUR_OF_DAY, 8);
                c3.set(Calendar.MINUTE, 0);
                PendingIntent p3 = PendingIntent.getBroadcast(context, 400, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.set(AlarmManager.RTC_WAKEUP, c3.getTimeInMillis(), p3);
        }
    }

}
