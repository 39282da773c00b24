/*
 * Checks Utils' schedule, date and time formatting and ListItemBinding's seminar setters. Each
 * expected instant is built with GregorianCalendar in the JVM's default zone and passed on as
 * seconds. Seminars are parsed from JSON with Gson and turned into Seminar with copyFrom.
 */
package com.quavitix.ncellappcamp;

import android.widget.TextView;

import com.google.gson.Gson;
import com.quavitix.ncellappcamp.api.dao.SeminarResponse;
import com.quavitix.ncellappcamp.dao.Schedule;
import com.quavitix.ncellappcamp.dao.Seminar;
import com.quavitix.ncellappcamp.utils.ListItemBinding;
import com.quavitix.ncellappcamp.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

/** Utils' date and time formatting as the schedule and the seminar lists use it. */
@RunWith(RobolectricTestRunner.class)
public class DateFormattingTest {

    /**
     * Months are zero-based Calendar constants, and milliseconds are divided by 1000 to give the
     * seconds that the formatting helpers take.
     */
    private static long seconds(int year, int month, int day, int hour, int minute) {
        return new GregorianCalendar(year, month, day, hour, minute).getTimeInMillis() / 1000;
    }

    @Test
    public void scheduleDateStartsOnTheRangesFirstDayAndIgnoresTextAfterTheTime() throws Exception {
        Schedule schedule = new Schedule();
        schedule.setDay("19 to 21");
        schedule.setMonth("Aug ");
        schedule.setYear("2015");
        schedule.setTime("10:00 AM - 12:00 PM");
        // Of the day range "19 to 21" only 19 is used, and of the time range only 10:00 AM, which
        // together give 19 Aug 2015 at 10:00.
        assertEquals(seconds(2015, Calendar.AUGUST, 19, 10, 0),
                Utils.DateUtils.getDateForSchedule(schedule).getTime() / 1000);

        schedule.setTime("TBD");
        // A time with no clock value cannot be parsed, and ParseException is thrown out of
        // getDateForSchedule.
        assertThrows(ParseException.class, () -> Utils.DateUtils.getDateForSchedule(schedule));
    }

    @Test
    public void timestampsInSecondsFormatAsDateAndTwelveHourTime() {
        long start = seconds(2016, Calendar.AUGUST, 3, 22, 5);
        assertEquals("Aug 03, 2016", Utils.getFormattedDate(start));
        assertEquals("10:05 PM", Utils.getFormattedTime(start));
    }

    @Test
    public void seminarDateAndTimeAppendOnlyAnEndThatDiffers() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        long start = seconds(2026, Calendar.DECEMBER, 5, 10, 0);
        long sameDay = seconds(2026, Calendar.DECEMBER, 5, 17, 0);
        long nextDay = seconds(2026, Calendar.DECEMBER, 6, 10, 0);

        // The end date falls on the next day, so the date gets "& Dec 06, 2026", and the end time
        // of 17:00 differs, so the time gets "- 05:00 PM".
        ListItemBinding.setSeminarDate(view, seminar(start, nextDay, start, sameDay));
        assertEquals("Dec 05, 2026 & Dec 06, 2026", view.getText().toString());
        ListItemBinding.setSeminarTime(view, seminar(start, nextDay, start, sameDay));
        assertEquals("10:00 AM - 05:00 PM", view.getText().toString());

        // Swapping the ends makes both shown values match the start: the end date is the same day,
        // and the end time is 10:00 on the next day, so only the start is shown.
        ListItemBinding.setSeminarDate(view, seminar(start, sameDay, start, nextDay));
        assertEquals("Dec 05, 2026", view.getText().toString());
        ListItemBinding.setSeminarTime(view, seminar(start, sameDay, start, nextDay));
        assertEquals("10:00 AM", view.getText().toString());

        // Null ends are written into the JSON as null and give only the start date and time.
        ListItemBinding.setSeminarDate(view, seminar(start, null, start, null));
        assertEquals("Dec 05, 2026", view.getText().toString());
        ListItemBinding.setSeminarTime(view, seminar(start, null, start, null));
        assertEquals("10:00 AM", view.getText().toString());
    }

    private static Seminar seminar(long startDate, Long endDate, long startTime, Long endTime) {
        String json = "{\"date\":{\"start_date\":" + startDate + ",\"end_date\":" + endDate + "},"
                + "\"time\":{\"start_time\":" + startTime + ",\"end_time\":" + endTime + "}}";
        return Seminar.copyFrom(Collections.singletonList(new Gson().fromJson(json, SeminarResponse.class))).get(0);
    }
}
