/*
 * Opens the seminar section through the drawer, follows a tap to SeminarDetailsActivity and reads
 * its detail and resources tabs through the fragments of the activity's adapter. The second test
 * starts the details screen from an intent carrying a Seminar fetched from the site's API, so the
 * screen is checked without going through the list.
 */
package com.quavitix.ncellappcamp;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavitix.ncellappcamp.api.dao.SeminarResponse;
import com.quavitix.ncellappcamp.dao.Seminar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.List;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: the seminar list, and a seminar's details and resources tabs. */
public class SeminarsJobTest extends AppTest {

    @Test
    public void listOpensASeminarWithItsDetailsAndResources() {
        MainActivity activity = start(MainActivity.class);
        RecyclerView list = ScheduleJobTest.openSection(activity, R.id.nav_seminars, R.id.seminarsList, 4);
        assertEquals("Seminars", activity.getSupportActionBar().getTitle());
        assertEquals("From idea to prototype", texts(list).get(0));
        assertTrue(texts(list).contains("Dec 05, 2026 & Dec 06, 2026"));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click only records an intent on the shadow, so the test starts the details activity
        // from that intent itself.
        SeminarDetailsActivity detail = start(SeminarDetailsActivity.class, shadowOf(activity).getNextStartedActivity());
        assertTrue(shows(detail, "City Hall, Room 2"));
        assertTrue(texts(detail.adapter.getDetailFragment().getView()).containsAll(List.of(
                "Keynote Speakers", "Dr. Helen Park", "Trainers", "Kenji Watanabe", "Moderators", "Laura Jensen")));

        ((TabLayout) detail.findViewById(R.id.tabs)).getTabAt(1).select();
        // Runs the work the tab selection posted, so the view pager has moved before its page is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, detail.viewPager.getCurrentItem());
        assertTrue(texts(detail.adapter.getResourcesFragment().getView()).containsAll(List.of(
                "Prototype in a day (slides)", "Keynote: building for the next billion")));
    }

    @Test
    public void detailTextExpandsAndASeminarWithoutResourcesSaysSo() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeminarDetailsActivity.class);
        // The seminar is passed in the "seminar" extra, the only input this screen is given here.
        intent.putExtra("seminar", seminar("Pitching to investors"));
        SeminarDetailsActivity detail = start(SeminarDetailsActivity.class, intent);

        TextView showDetail = (TextView) detail.adapter.getDetailFragment().getView().findViewById(R.id.show_detail);
        assertEquals("View details", showDetail.getText().toString());
        // One click flips the toggle's label, which shows that the detail text is now expanded.
        showDetail.performClick();
        assertEquals("Hide details", showDetail.getText().toString());
        assertTrue(texts(detail.adapter.getResourcesFragment().getView()).contains("No resources for this seminar."));
    }

    private static Seminar seminar(String title) throws Exception {
        try (Reader in = new InputStreamReader(new URL(server.baseUrl() + "/api/v1/seminar-training").openStream(), UTF_8)) {
            // The anonymous TypeToken subclass keeps the generic list type, so Gson builds
            // SeminarResponse elements rather than untyped maps.
            List<SeminarResponse> all = new Gson().fromJson(in, new TypeToken<List<SeminarResponse>>() { }.getType());
            // Converted by Seminar.copyFrom and matched by exact title; get() throws if no seminar
            // has that title.
            return Seminar.copyFrom(all).stream().filter(s -> s.getTitle().equals(title)).findFirst().get();
        }
    }
}
