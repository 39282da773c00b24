/*
 * Drives the debriefing reminders under Robolectric: NotificationService and the boot receiver
 * schedule alarms on the shadow AlarmManager, and the pending intent of the alarm due next is
 * handed to NotificationReceiver. The posted notification is then read back from the shadow
 * NotificationManager. The receiver reads the day from the clock, so the default time zone is
 * shifted around that call and restored afterwards. A second test calls getBuilder directly at
 * chosen days and hours to see which notification, if any, it builds.
 */
package com.quavitix.ncellappcamp;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.quavitix.ncellappcamp.receivers.BootCompleteReceiver;
import com.quavitix.ncellappcamp.receivers.NotificationDismissReceiver;
import com.quavitix.ncellappcamp.receivers.NotificationReceiver;
import com.quavitix.ncellappcamp.services.NotificationService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 22: the debriefing reminders of 19 to 22 August 2015 are scheduled for those days and post
 * their notification on them; after the event nothing is scheduled.
 */
public class ReminderJobTest extends AppTest {
    /**
     * The Robolectric application, used as the context for system services, receivers and the
     * notification builder.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void remindersAreScheduledForTheEventDaysAndPostedOnThem() {
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        new BootCompleteReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The boot receiver schedules nothing, since the event days are already past when the test
        // runs.
        assertTrue(shadowOf(alarmManager).getScheduledAlarms().isEmpty());

        // Taken before setReminder, so the three alarms for past days compare as before this
        // instant and the one due shortly compares as at or after it.
        long now = System.currentTimeMillis();
        service.setReminder(august2015(19, 10));
        List<ScheduledAlarm> alarms = shadowOf(alarmManager).getScheduledAlarms();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        assertEquals(List.of("2015-08-20 08:00", "2015-08-21 08:00", "2015-08-22 08:00"), alarms.stream()
                .filter(alarm -> alarm.triggerAtTime < now).map(alarm -> format.format(alarm.triggerAtTime)).sorted()
                .collect(Collectors.toList()));
        ScheduledAlarm soon = alarms.stream().filter(alarm -> alarm.triggerAtTime >= now).findFirst().get();
        // Integer division of the millisecond gap: 1 holds for any gap from 60000 to 119999 ms,
        // that is, between one and two minutes from now.
        assertEquals(1, (soon.triggerAtTime - now) / 60000);

        // The saved intent is what the alarm delivers when it fires.
        Intent fired = shadowOf(soon.operation).getSavedIntent();
        assertEquals(NotificationReceiver.class.getName(), fired.getComponent().getClassName());
        TimeZone zone = TimeZone.getDefault();
        try {
            // The receiver takes the day from the clock: run it where it is now the 20th.
            TimeZone.setDefault(zoneWhereItIsTenOn(20));
            new NotificationReceiver().onReceive(app, fired);
            // Still inside the shifted zone, so Calendar.getInstance() sees the same day as the
            // receiver did, and after it has posted the preference reports false for that day.
            assertFalse(preferences().showDebriefingNotification(Calendar.getInstance()));
        } finally {
            // Restored in finally so that a failed assertion cannot leave the shifted zone in
            // place for later tests.
            TimeZone.setDefault(zone);
        }
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Sign up for the debriefing", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    /**
     * Day 18 at 10:00 is before the event and day 22 at 17:00 is past its last hour, so both give
     * null; 16:00 on day 22 gives the same-day notice without actions; day 21 gives the sign-up
     * notice, whose Register action goes through NotificationDismissReceiver.
     */
    @Test
    public void theNotificationFollowsTheDayAndHour() {
        NotificationReceiver receiver = new NotificationReceiver();
        assertNull(receiver.getBuilder(app, august2015(18, 10)));
        assertNull(receiver.getBuilder(app, august2015(22, 17)));

        Notification today = receiver.getBuilder(app, august2015(22, 16)).build();
        assertEquals("Debriefing today", today.extras.getString(Notification.EXTRA_TITLE));
        assertNull(today.actions);

        Notification signUp = receiver.getBuilder(app, august2015(21, 10)).build();
        assertEquals("Sign up for the debriefing", signUp.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Register", signUp.actions[0].title);
        Intent register = shadowOf(signUp.actions[0].actionIntent).getSavedIntent();
        assertEquals(NotificationDismissReceiver.class.getName(), register.getComponent().getClassName());
        assertEquals("http://events.example/debriefing-registration", register.getStringExtra("url_action"));
    }

    /**
     * Uses the default zone at call time and sets only the year, month, day, hour and minute, so
     * the seconds and milliseconds carry over from the current time.
     */
    private static Calendar august2015(int day, int hour) {
        Calendar c = Calendar.getInstance();
        c.set(2015, Calendar.AUGUST, day, hour, 0);
        return c;
    }

    /** A time zone in which it is now 10:00 on that day of this or a neighbouring month. */
    private static TimeZone zoneWhereItIsTenOn(int day) {
        // Today's UTC date picks the month. The day must exist in this month, or withDayOfMonth
        // throws.
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        LocalDate nearest = today.withDayOfMonth(day);
        for (LocalDate other : List.of(nearest.minusMonths(1), nearest.plusMonths(1))) {
            // Keeps the candidate fewest days away, and a tie keeps the earlier choice. Taking the
            // nearest caps the gap near half a month: 15 days is 1296000000 ms, which fits the int
            // offset below, whose limit is about 24.8 days.
            if (Math.abs(ChronoUnit.DAYS.between(today, other)) < Math.abs(ChronoUnit.DAYS.between(today, nearest))) {
                nearest = other;
            }
        }
        // 10:00 on the chosen day, counted as if in UTC; minus the current instant this is the raw
        // offset at which local time reads 10:00 there. For example, at 06:00 UTC on the 20th the
        // offset is +4 hours.
        long localMillis = nearest.atTime(10, 0).toEpochSecond(ZoneOffset.UTC) * 1000;
        return new SimpleTimeZone((int) (localMillis - System.currentTimeMillis()), "day " + day);
    }
}
