/*
 * Covers the people section. openPeople and search are shared helpers, also used by
 * PeopleFilterTest: one opens the section through ScheduleJobTest.openSection, the other sets the
 * toolbar SearchView's query. The tests search by designation regardless of case and open a
 * person's detail with their talks. They follow a speaker from the landscape talks grid and render
 * rows from cached JSON without the site. They also leave or search the section before its load
 * has finished.
 */
package com.quavitix.ncellappcamp;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.ViewGroup;

import com.quavitix.ncellappcamp.utils.ApplicationCache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: the people list with search, and a person's detail with the talks they take part in. */
public class PeopleJobTest extends AppTest {

    static RecyclerView openPeople(MainActivity activity) {
        // The last argument tells openSection how many rows to expect; eight people are expected
        // from the site.
        return ScheduleJobTest.openSection(activity, R.id.nav_people, R.id.people_list, 8);
    }

    static void search(MainActivity activity, String text) {
        ((SearchView) activity.getToolbar().getMenu().findItem(R.id.action_search).getActionView()).setQuery(text, false);
        // Idling the main looper lets the list update that the query triggers run before callers
        // read it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchFindsAPersonWhoseDetailShowsTheirTalks() {
        MainActivity activity = start(MainActivity.class);
        RecyclerView list = openPeople(activity);
        assertEquals("People", activity.getSupportActionBar().getTitle());
        assertEquals("Aisha Bello", texts(list).get(0));

        search(activity, "JOURNALIST");
        // texts flattens every text view of the single matching row, in the order name,
        // organization, designation, role.
        assertEquals(List.of("Laura Jensen", "Daily Byte", "Tech Journalist", "Moderator"), texts(list));

        // findViewHolderForAdapterPosition picks the row bound to the first filtered item,
        // whatever the scroll position.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        PersonDetailActivity detail = start(PersonDetailActivity.class, shadowOf(activity).getNextStartedActivity());
        assertTrue(shows(detail, "Laura Jensen"));
        waitUntil("the associated talks", () -> shows(detail, "Pitching to investors"));
        assertTrue(shows(detail, "From idea to prototype"));
    }

    /** In landscape the talks are a grid, where a speaker's picture opens that speaker's detail. */
    @Test
    @Config(qualifiers = "land")
    public void aSpeakerInTheLandscapeTalksGridOpensTheirDetail() {
        MainActivity activity = start(MainActivity.class);
        RecyclerView list = openPeople(activity);
        search(activity, "JOURNALIST");
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        PersonDetailActivity detail = start(PersonDetailActivity.class, shadowOf(activity).getNextStartedActivity());
        // The talks arrive asynchronously, so the grid's first child is read only after one
        // exists.
        waitUntil("the talks grid", () -> detail.associatedTalkRecycler.getChildCount() > 0);

        RecyclerView talks = detail.associatedTalkRecycler;
        assertEquals("From idea to prototype", texts(talks.getChildAt(0)).get(0));
        ((ViewGroup) talks.getChildAt(0).findViewById(R.id.speakersList)).getChildAt(0).performClick();
        PersonDetailActivity speaker = start(PersonDetailActivity.class, shadowOf(detail).getNextStartedActivity());
        assertTrue(shows(speaker, "Dr. Helen Park"));
        waitUntil("the speaker's talks", () -> speaker.associatedTalkRecycler.getChildCount() > 0);
    }

    /** Opens the people list as last fetched (a fresh cache entry holding json), without asking the site. */
    private static RecyclerView openCachedPeople(MainActivity activity, String json, int count) throws IOException {
        // Stamped zero minutes ago, the entry counts as just written and so is still fresh when
        // the section opens.
        ApplicationCache.getInstance(RuntimeEnvironment.getApplication()).getSimpleDiskCache()
                .put("cached-people", json, CacheTest.stampedMinutesAgo(0));
        return ScheduleJobTest.openSection(activity, R.id.nav_people, R.id.people_list, count);
    }

    @Test
    public void aPersonWithoutDesignationIsListedWithNameAndRole() throws IOException {
        MainActivity activity = start(MainActivity.class);
        // The person has only a name and a lowercase role. The row must show exactly two texts,
        // the role capitalized.
        RecyclerView list = openCachedPeople(activity, "[{\"nid\":41,\"name\":\"Nina Cole\",\"roles\":[\"mentor\"]}]", 1);
        assertEquals(List.of("Nina Cole", "Mentor"), texts(list));

        search(activity, "nina");
        // After the search rebinds the row it must still show the same two texts, with no empty
        // fields added.
        assertEquals(List.of("Nina Cole", "Mentor"), texts(list));
    }

    @Test
    public void aRowReusedForAnotherPersonShowsTheirOrganizationAndDesignation() throws IOException {
        MainActivity activity = start(MainActivity.class);
        // The first person has empty organization and designation and the second has both. Empty
        // strings must be hidden like absent ones, while the second row must show both of its
        // fields.
        RecyclerView list = openCachedPeople(activity, "[{\"nid\":41,\"name\":\"Nina Cole\",\"roles\":[\"mentor\"],"
                + "\"organization\":\"\",\"designation\":\"\"},{\"nid\":42,\"name\":\"Omar Diaz\",\"roles\":[\"judge\"],"
                + "\"organization\":\"Rossi Apps\",\"designation\":\"Founder\"}]", 2);
        assertEquals(List.of("Nina Cole", "Mentor", "Omar Diaz", "Rossi Apps", "Founder", "Judge"), texts(list));

        search(activity, "omar");
        // Once filtered, the second person is bound alone and must keep both fields.
        assertEquals(List.of("Omar Diaz", "Rossi Apps", "Founder", "Judge"), texts(list));
    }

    @Test
    public void leavingPeopleBeforeTheyArriveIsSafe() {
        MainActivity activity = start(MainActivity.class);
        activity.getNavigationMenu().performIdentifierAction(R.id.nav_people, 0);
        // executePendingTransactions makes each switch happen at once, so the people fragment is
        // replaced before its load can return.
        activity.getSupportFragmentManager().executePendingTransactions();
        activity.getNavigationMenu().performIdentifierAction(R.id.nav_news, 0);
        activity.getSupportFragmentManager().executePendingTransactions();
        // The people reply is allowed to arrive after its fragment has gone; the news must still
        // appear afterwards.
        waitUntil("the people's reply", () -> !activity.getSupportLoaderManager().hasRunningLoaders());
        waitUntil("the news", () -> shows(activity, "Winners of the last camp launch their apps"));
    }

    @Test
    public void searchingBeforeThePeopleHaveLoadedIsSafe() throws IOException {
        MainActivity activity = start(MainActivity.class);
        offline(() -> {
            activity.getNavigationMenu().performIdentifierAction(R.id.nav_people, 0);
            // Offline, the load fails and the connection error container must be shown.
            waitUntil("the failed load", () -> activity.findViewById(R.id.connection_error_container) != null
                    && activity.findViewById(R.id.connection_error_container).isShown());
        });
        // The search runs with no people list behind it; the retry button must remain visible
        // afterwards.
        search(activity, "lab");
        assertTrue(activity.findViewById(R.id.try_again).isShown());
    }
}
