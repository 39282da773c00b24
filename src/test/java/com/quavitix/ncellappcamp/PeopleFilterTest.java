/*
 * Tests PeopleFragment's role filter together with its search. filter opens the filter dialog and
 * clicks only those rows whose checked state differs from the wanted set, so it works whatever the
 * dialog kept ticked from before; then it confirms. names reads the adapter's backing list instead
 * of the views, so rows off screen still count. The tests cover roles combined without duplicates,
 * an empty selection showing the no-match message, search narrowing within the filter, and a
 * refresh keeping the filter.
 */
package com.quavitix.ncellappcamp;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.quavitix.ncellappcamp.adapters.PeopleAdapter;
import com.quavitix.ncellappcamp.fragments.PeopleFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PeopleFragment's role filter (its filter dialog) and how it combines with the search text. */
public class PeopleFilterTest extends AppTest {

    /** Ticks exactly the given rows of the filter dialog (0 judges .. 5 selection panelists) and presses OK. */
    private static void filter(MainActivity activity, Integer... rows) {
        shadowOf(activity).clickMenuItem(R.id.action_filter);
        // Idling the main looper lets the menu action run, so getLatestDialog returns the dialog
        // it just showed.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        for (int i = 0; i < choices.getCount(); i++) {
            // A click toggles a row, so only mismatched rows are clicked. For example, with rows 1
            // and 3 wanted and rows 1 and 2 ticked, only rows 2 and 3 are clicked.
            if (choices.isItemChecked(i) != List.of(rows).contains(i)) {
                choices.performItemClick(choices.getChildAt(i), i, i);
            }
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The second idle lets the OK handler apply the filter before callers read the adapter.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> names(MainActivity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.people_list);
        List<String> names = new ArrayList<>();
        ((PeopleAdapter) list.getAdapter()).getPeopleList().forEach(person -> names.add(person.getName()));
        return names;
    }

    @Test
    public void roleFilterKeepsEachPersonWithAChosenRoleOnce() {
        MainActivity activity = start(MainActivity.class);
        PeopleJobTest.openPeople(activity);

        filter(activity, 1, 3);
        assertEquals(List.of("Aisha Bello", "Kenji Watanabe", "Marco Rossi", "Oliver Brandt"), names(activity));

        filter(activity);
        assertEquals(List.of(), names(activity));
        assertTrue(shows(activity, "No people match your search."));
    }

    @Test
    public void searchRunsWithinTheFilterAndAnEmptySearchShowsEveryone() {
        MainActivity activity = start(MainActivity.class);
        PeopleJobTest.openPeople(activity);
        PeopleJobTest.search(activity, "lab");
        assertEquals(List.of("Aisha Bello", "Oliver Brandt"), names(activity));

        filter(activity, 5);
        assertEquals(List.of("Oliver Brandt", "Samuel Green"), names(activity));
        PeopleJobTest.search(activity, "la");
        assertEquals(List.of("Oliver Brandt"), names(activity));
        PeopleJobTest.search(activity, "");
        // Eight is the full count openPeople expects, so an empty query shows everyone even though
        // the filter on row 5 is still set.
        assertEquals(8, names(activity).size());
    }

    @Test
    public void aRefreshKeepsTheRoleFilter() {
        MainActivity activity = start(MainActivity.class);
        RecyclerView list = PeopleJobTest.openPeople(activity);
        filter(activity, 1, 3);
        // The current adapter instance is kept so the wait below can tell when the refresh has put
        // in a new one.
        RecyclerView.Adapter filtered = list.getAdapter();

        ((PeopleFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_content)).onRefresh();
        waitUntil("the refreshed list", () -> list.getAdapter() != filtered);
        assertEquals(List.of("Aisha Bello", "Kenji Watanabe", "Marco Rossi", "Oliver Brandt"), names(activity));
    }
}
