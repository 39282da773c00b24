/*
 * Robolectric tests of MainActivity's Today screen, built on AppTest's helpers start, waitUntil,
 * shows and texts. Each test starts the activity and waits until known strings appear, since the
 * sections fill in asynchronously. It then checks the views: the drawer entries, the top ideas,
 * the winners list that replaces the schedule when SHOW_WINNERS is set, survival of a recreate,
 * and a failing news reply delivered after leaving Today. TOP_150 is the pool of team names that
 * both the idea and winner checks match against.
 */
package com.quavitix.ncellappcamp;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.quavitix.ncellappcamp.fragments.TodayFragment;
import com.quavitix.ncellappcamp.utils.MyConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: the main screen with its drawer, and Today's news, schedule (or winners) and top ideas.
 */
public class TodayJobTest extends AppTest {

    /**
     * Only membership is tested, so the order here is irrelevant; it holds six names while Today
     * lists five ideas.
     */
    static final List<String> TOP_150 = Arrays.asList(
            "TrailMate", "FitQuest", "Pocket Arcade", "BillSplit", "ClinicQueue", "QuizDuel");

    /** Opens the app's disk cache afresh in this test's own directories, so no cached list carries over. */
    @Test
    public void todayShowsLatestNewsScheduleAndTopIdeas() {
        MainActivity activity = start(MainActivity.class);
        // Waiting for all three sections at once (schedule text, a news headline and the visible
        // ideas container) keeps the assertions below from reading a half-filled screen.
        waitUntil("Today's sections", () -> shows(activity, "Idea submissions close")
                && shows(activity, "Winners of the last camp launch their apps")
                && activity.findViewById(R.id.ideasListContainer).getVisibility() == View.VISIBLE);

        // Today is the fragment placed in main_content when the activity starts.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof TodayFragment);
        // Each of the six drawer entries must exist in the navigation menu.
        for (int id : new int[]{R.id.nav_today, R.id.nav_news, R.id.nav_ideas, R.id.nav_schedule, R.id.nav_seminars, R.id.nav_people}) {
            assertNotNull(activity.getNavigationMenu().findItem(id));
        }
        // The schedule uses the "close" wording, not the "are open" wording.
        assertFalse(shows(activity, "Idea submissions are open"));
        ViewGroup ideas = (ViewGroup) activity.findViewById(R.id.ideasListContainer);
        // Five of the six TOP_150 names appear.
        assertEquals(5, ideas.getChildCount());
        for (int i = 0; i < ideas.getChildCount(); i++) {
            // The first text in each idea row is taken as its team name.
            String team = texts(ideas.getChildAt(i)).get(0);
            assertTrue(team, TOP_150.contains(team));
        }
        // With the winners flag unset, the winner container gets no rows.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.winner_container)).getChildCount());
    }

    @Test
    public void winnersFlagShowsWinnersInsteadOfSchedule() {
        // commit writes the flag synchronously, so it is stored before the activity is started
        // below.
        RuntimeEnvironment.getApplication()
                .getSharedPreferences(MyConstants.Preferences.PREFERENCE_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean(MyConstants.Preferences.SHOW_WINNERS, true).commit();
        MainActivity activity = start(MainActivity.class);
        ViewGroup winners = (ViewGroup) activity.findViewById(R.id.winner_container);
        waitUntil("the winners", () -> shows(activity, "Grand Winner") && shows(activity, "BillSplit"));

        List<String> shown = texts(winners);
        // retainAll drops headings such as "Grand Winner" but keeps screen order, so the expected
        // list checks the winners' ranking, which differs from TOP_150's order.
        shown.retainAll(TOP_150);
        assertEquals(Arrays.asList("TrailMate", "Pocket Arcade", "FitQuest", "BillSplit"), shown);
        // The events block is hidden and the schedule text is absent.
        assertEquals(View.GONE, activity.findViewById(R.id.eventsBlock).getVisibility());
        assertFalse(shows(activity, "Idea submissions close"));
    }

    @Test
    public void todayStaysWhenTheScreenTurns() {
        // The controller is kept so the activity can be recreated as on a screen turn.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("Today's news", () -> shows(controller.get(), "Winners of the last camp launch their apps"));
        // recreate yields a new activity instance, which must show Today's news and schedule
        // again.
        MainActivity activity = controller.recreate().get();
        waitUntil("Today's news after turning", () -> shows(activity, "Winners of the last camp launch their apps")
                && shows(activity, "Idea submissions close"));
    }

    /** A reply that fails to read after the user has left Today does not crash the app. */
    @Test
    public void aLateFailingReplyAfterLeavingTodayIsSafe() {
        MainActivity activity = start(MainActivity.class);
        waitUntil("Today's news", () -> shows(activity, "Winners of the last camp launch their apps"));
        // A reference to the Today fragment is kept so a reply can be delivered to it after it is
        // replaced.
        TodayFragment today = (TodayFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
        // ScheduleJobTest's helper moves to the News section, so Today is no longer the shown
        // fragment.
        ScheduleJobTest.openSection(activity, R.id.nav_news, R.id.newsList, 7);

        // The reply is flagged as a success but its data is not a list, so reading it fails.
        today.onRequestComplete(true, MyConstants.Loader.LOADER_ID_FETCH_NEWS, "", "not a list");
        // Idling the main looper runs any work the reply posted before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(activity, "Winners of the last camp launch their apps"));
    }
}
