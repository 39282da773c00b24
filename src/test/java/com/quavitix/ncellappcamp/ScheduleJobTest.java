/*
 * Checks the schedule section of MainActivity against the site's seed data and against
 * ScheduleFragment's own sort and scroll rules. openSection opens a drawer section and waits for
 * its list to fill, and SeminarsJobTest reuses it. The first test derives the expected order and
 * scroll target from the seed JSON and compares them with the rows on screen. The second binds one
 * recycled holder to every item and reads the drawn colour of its date block, and the third feeds
 * hand-built Schedule items to sortSchedule and findScrollPosition.
 */
package com.quavitix.ncellappcamp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.quavitix.ncellappcamp.adapters.ListAdapter;
import com.quavitix.ncellappcamp.dao.Schedule;
import com.quavitix.ncellappcamp.fragments.ScheduleFragment;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStreamReader;
import java.io.Reader;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import eventsite.EventSiteServer;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

/** Job 10: the schedule section, sorted and scrolled to the next item. */
public class ScheduleJobTest extends AppTest {

    /** Opens a drawer section as a tap on its item does and waits until its list holds count rows. */
    static RecyclerView openSection(MainActivity activity, int menuId, int listId, int count) {
        activity.getNavigationMenu().performIdentifierAction(menuId, 0);
        // Polls until the list exists, has an adapter and that adapter reports exactly count rows,
        // so the caller gets a fully loaded list.
        waitUntil("the section's list", () -> {
            RecyclerView list = (RecyclerView) activity.findViewById(listId);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        return (RecyclerView) activity.findViewById(listId);
    }

    @Test
    public void scheduleIsSortedAndScrolledToTheNextItem() throws Exception {
        List<JsonElement> seeded = new ArrayList<>();
        try (Reader in = new InputStreamReader(EventSiteServer.class.getResourceAsStream("site-data.json"), UTF_8)) {
            JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("schedule").forEach(seeded::add);
        }
        // Start values are compared as strings, which orders them by time only while they all
        // share the ISO pattern that LocalDateTime.parse reads below.
        seeded.sort(Comparator.comparing(s -> s.getAsJsonObject().get("start").getAsString()));
        List<String> titles = new ArrayList<>();
        // Defaults to the last index, which is the scroll target when no item is still ahead.
        int next = seeded.size() - 1;
        for (JsonElement s : seeded) {
            // Only the first item starting after now sets next, because next is changed only while
            // it still holds the default.
            if (next == seeded.size() - 1 && LocalDateTime.parse(s.getAsJsonObject().get("start").getAsString())
                    .isAfter(LocalDateTime.now())) {
                next = titles.size();
            }
            titles.add(s.getAsJsonObject().get("title").getAsString());
        }

        MainActivity activity = start(MainActivity.class);
        RecyclerView list = openSection(activity, R.id.nav_schedule, R.id.scheduleList, titles.size());

        assertEquals("Schedule", activity.getSupportActionBar().getTitle());
        List<String> shown = texts(list);
        // Drops row texts that are not titles, such as dates, and leaves the titles on screen in
        // display order.
        shown.retainAll(titles);
        // The list cannot scroll past its end, so the visible window may start before next. With 8
        // titles, 5 visible and next at 6, from is min(6, 3) = 3, and titles 3 to 7 are expected.
        int from = Math.min(next, titles.size() - shown.size());
        assertEquals(titles.subList(from, from + shown.size()), shown);
    }

    /**
     * One row holder bound to each item in turn, as a scrolled list recycles it: a past item's date
     * block fades to grey, and a coming item's shows white again. Natively drawn, for the colours.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRecycledRowFadesOnlyForPastItems() {
        MainActivity activity = start(MainActivity.class);
        RecyclerView list = openSection(activity, R.id.nav_schedule, R.id.scheduleList, 8);
        // View type 2 yields a ScheduleViewHolder. The same holder is rebound to each item, as
        // recycling does.
        ListAdapter.ScheduleViewHolder row = (ListAdapter.ScheduleViewHolder) list.getAdapter().createViewHolder(list, 2);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.getAdapter().bindViewHolder(row, i);
            colour(row.dateBlock);
            // Lets two seconds of clock pass after the bind before the colour is read again.
            SystemClock.sleep(2000);
            // A faded year view marks the item as past, and the expected colour follows from it.
            boolean past = row.year.getAlpha() < 1;
            assertEquals(row.title.getText() + (past ? " is past" : " is coming"),
                    past ? activity.getResources().getColor(R.color.expired_light) : Color.WHITE, colour(row.dateBlock));
        }
    }

    /** The colour the view's background draws. */
    private static int colour(View view) {
        // Draws only the background drawable, without the view's children, and reads the centre
        // pixel, away from edges where borders or corners could differ.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Drawable background = view.getBackground();
        background.setBounds(0, 0, 4, 4);
        background.draw(new Canvas(bitmap));
        return bitmap.getPixel(2, 2);
    }

    /**
     * The items span years, so the sort runs by year, then month, then day, and "5 to 6" is a day
     * range. The first item still ahead is at index 2; in the first two items none is ahead, so
     * the last index, 1, is returned.
     */
    @Test
    public void sortsByStartAndScrollsToTheFirstUpcomingOrElseTheLast() {
        ScheduleFragment fragment = new ScheduleFragment();
        List<Schedule> schedule = Arrays.asList(
                item("Finale", "20", "Dec", "2099", "11:59 PM"),
                item("Bootcamp", "5 to 6", "Dec", "2099", "10:00 AM"),
                item("Opening", "1", "Nov", "2000", "9:00 AM"),
                item("Kickoff", "3", "Oct", "2001", "12:30 PM"));

        // Sorts in place; the list from Arrays.asList allows moving elements but not adding or
        // removing them.
        fragment.sortSchedule(schedule);

        assertEquals("[Opening, Kickoff, Bootcamp, Finale]", titles(schedule));
        assertEquals(2, fragment.findScrollPosition(schedule));
        assertEquals(1, fragment.findScrollPosition(schedule.subList(0, 2)));
    }

    private static Schedule item(String title, String day, String month, String year, String time) {
        Schedule schedule = new Schedule();
        schedule.setTitle(title);
        schedule.setDay(day);
        schedule.setMonth(month);
        schedule.setYear(year);
        schedule.setTime(time);
        return schedule;
    }

    private static String titles(List<Schedule> schedule) {
        List<String> titles = new ArrayList<>();
        schedule.forEach(s -> titles.add(s.getTitle()));
        return titles.toString();
    }
}
