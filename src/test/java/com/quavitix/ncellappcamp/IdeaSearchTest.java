/*
 * Drives the idea search screen under Robolectric and checks which team names its list shows. The
 * screen is reached the way the app reaches it, from the ideas section's logo, or built directly
 * once the ideas list (and the idea fields) have been fetched over HTTP from the inherited server
 * and written into the disk cache. Typing goes through the toolbar's SearchView, and ticking goes
 * through the filter dialog's boxes. The filtered helper writes the filter sets to preferences and
 * calls onFilterSet itself, so filteredIdeas can be read without a dialog. Results are cut down to
 * the SEEDED names, so other ideas the server returns never affect an equality check.
 */
package com.quavitix.ncellappcamp;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.quavitix.ncellappcamp.dao.Idea;
import com.quavitix.ncellappcamp.utils.ApplicationCache;
import com.quavitix.ncellappcamp.utils.CacheMetadata;
import com.quavitix.ncellappcamp.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 4: the idea search, opened from the ideas section's logo: team name search and the category,
 * role and platform filters.
 */
public class IdeaSearchTest extends AppTest {

    /**
     * The team names the assertions care about; seeded() intersects every result with this list,
     * and IdeasJobTest uses it the same way for the health tab.
     */
    static final List<String> SEEDED = Arrays.asList("TrailMate", "FitQuest", "Pocket Arcade", "BillSplit",
            "ClinicQueue", "QuizDuel", "FarmPrice SMS");

    /**
     * Set by openSearch or directly by a test; found, type and filter all act on it, so it must be
     * assigned before any of them runs.
     */
    private IdeaSearchActivity search;

    /** Opens the search the way the app does, once Today and the ideas section have loaded. */
    private IdeaSearchActivity openSearch() throws Exception {
        MainActivity main = start(MainActivity.class);
        // The ideas section is opened only after Today's list is visible, so the menu action is
        // not raced by the first screen's own loading.
        waitUntil("Today's ideas", () -> main.findViewById(R.id.ideasListContainer).getVisibility() == View.VISIBLE);
        main.getNavigationMenu().performIdentifierAction(R.id.nav_ideas, 0);
        waitUntil("the ideas section", () -> main.getCategories() != null && main.getIdeas() != null
                && main.findViewById(R.id.logo) != null);
        // Robolectric records the intent the click starts instead of launching it; the test then
        // starts the activity itself with that same intent, so any extras the logo adds reach the
        // search.
        main.findViewById(R.id.logo).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(IdeaSearchActivity.class.getName(), intent.getComponent().getClassName());
        search = start(IdeaSearchActivity.class, intent);
        return search;
    }

    private List<String> found() {
        // Idling the main looper first lets pending adapter updates from a query or a filter land
        // before the rows are bound and read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return IdeasJobTest.teamNames((RecyclerView) search.findViewById(R.id.ideasList));
    }

    private void type(String text) {
        // setQuery with submit false only changes the text, so the screen filters through its
        // text-change listener and no submit happens.
        Toolbar toolbar = (Toolbar) search.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(text, false);
    }

    /** Ticks the named boxes in the filter dialog and presses OK. */
    private void filter(String... boxes) {
        shadowOf(search).clickMenuItem(R.id.action_filter);
        // Idling commits the dialog fragment so it can be found by its "filter" tag; a box whose
        // text is not found is skipped silently, because click's result is ignored here.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) search.getSupportFragmentManager().findFragmentByTag("filter");
        View root = dialog.getDialog().getWindow().getDecorView();
        for (String box : boxes) {
            click(root, box);
        }
        root.findViewById(R.id.ok).performClick();
    }

    /**
     * Depth-first search of the view tree for a CheckBox whose text equals text exactly. The
     * search stops at the first click that returns true and otherwise goes on to later children.
     * It returns false when no box matches. The line-count assertion fails if the label wraps,
     * which is why one test draws natively.
     */
    private static boolean click(View view, String text) {
        if (view instanceof CheckBox && ((CheckBox) view).getText().toString().equals(text)) {
            assertEquals("the dialog is wide enough for " + text, 1, ((CheckBox) view).getLineCount());
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Natively drawn, so that the filter dialog's boxes lay their texts out at real widths. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void searchesByTeamNameAndFiltersByCategory() throws Exception {
        openSearch();
        // containsAll, not equals, because the list may hold ideas beyond the seeded ones.
        assertTrue(found().containsAll(SEEDED));

        type("quest");
        // "quest" keeps FitQuest although the name is capitalised differently, so matching ignores
        // case.
        assertTrue(found().contains("FitQuest"));
        assertFalse(found().contains("TrailMate"));

        // The query is cleared first, otherwise the category filter would also be narrowed by
        // "quest".
        type("");
        filter("Utilities");
        assertEquals(set("BillSplit", "FarmPrice SMS"), seeded(found()));
        // The dialog stores the ticked category as a set under the filterCategory key.
        assertEquals(set("Utilities"), preferences().getFilterPreferences().get("filterCategory"));
    }

    @Test
    public void filterRules() throws Exception {
        CacheMetadata metadata = new CacheMetadata();
        metadata.setTimestamp(Utils.getTimeStamp());
        // Writes the ideas list into the disk cache before the activity is built, so the search
        // built next has ideas without going through the main screen.
        ApplicationCache.getInstance(RuntimeEnvironment.getApplication()).getSimpleDiskCache()
                .put("cached-idea-listings", get("/api/v1/ideas-list"), metadata);
        ActivityController<IdeaSearchActivity> controller = Robolectric.buildActivity(IdeaSearchActivity.class).setup();
        search = controller.get();

        // Each call replaces all three filter kinds, and null leaves that kind unset; Utilities
        // with Designer keeps BillSplit and FarmPrice SMS.
        assertEquals(set("BillSplit", "FarmPrice SMS"), filtered(set("Utilities"), set("Designer"), null));
        // A category set holding only "All" keeps every seeded idea.
        assertEquals(new HashSet<>(SEEDED), filtered(set("All"), null, null));
        assertEquals(set("FitQuest", "QuizDuel"), filtered(null, set("Business developer"), null));
        assertEquals(set("BillSplit", "ClinicQueue", "FarmPrice SMS"), filtered(null, null, set("SMS")));
        // Role and platform together: Designer and Android keep four of the seven seeded teams.
        assertEquals(set("TrailMate", "BillSplit", "ClinicQueue", "QuizDuel"), filtered(null, set("Designer"), set("Android")));

        // The query stays in force across later filtered calls: "BILL" cuts the SMS platform's
        // three ideas down to BillSplit, matching regardless of case.
        search.onQueryTextChange("BILL");
        assertEquals(set("BillSplit"), filtered(null, null, set("SMS")));
        // The spanned name reads the same as the team name, since highlighting only adds spans.
        assertEquals("BillSplit", search.filteredIdeas.get(0).getSpannedTeamName().toString());
        search.onQueryTextChange("quest");
        // "quest" with Utilities matches nothing, and once the looper has idled the empty state is
        // visible.
        assertEquals(set(), filtered(set("Utilities"), null, null));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty_state).getVisibility());

        // An empty query leaves every kept idea with a null spanned name, so no old highlight
        // survives.
        search.onQueryTextChange("");
        assertTrue(filtered(set("Utilities"), null, null).contains("BillSplit"));
        for (Idea idea : search.filteredIdeas) {
            assertNull(idea.getSpannedTeamName());
        }
        // Destroying the activity removes the category filter from preferences.
        controller.destroy();
        assertNull(preferences().getFilterPreferences().get("filterCategory"));
    }

    /** The filter dialog, open while the screen is recreated (a rotation), comes back with its boxes. */
    @Test
    public void filterDialogOutlivesARecreatedScreen() throws Exception {
        // Both the ideas list and the idea fields are cached, so the recreated screen and its
        // dialog can be built from the cache alone.
        for (String[] entry : new String[][]{{"cached-idea-listings", "/api/v1/ideas-list"},
                {"cached-idea-fields", "/api/v1/ncell_terms/retrieve"}}) {
            ApplicationCache.getInstance(RuntimeEnvironment.getApplication()).getSimpleDiskCache()
                    .put(entry[0], get(entry[1]), new CacheMetadata());
        }
        ActivityController<IdeaSearchActivity> controller = Robolectric.buildActivity(IdeaSearchActivity.class).setup();
        // The dialog is opened before recreate, and the looper idles so it is really showing when
        // the screen goes away.
        shadowOf(controller.get()).clickMenuItem(R.id.action_filter);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        controller.recreate();
        search = controller.get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The fragment is looked up again on the new activity, because the old activity and its
        // manager are gone after recreate.
        DialogFragment dialog = (DialogFragment) search.getSupportFragmentManager().findFragmentByTag("filter");
        View root = dialog.getDialog().getWindow().getDecorView();
        // assertTrue here requires that a Utilities box exists in the restored dialog and that its
        // click returns true.
        assertTrue(click(root, "Utilities"));
        root.findViewById(R.id.ok).performClick();
        assertEquals(set("BillSplit", "FarmPrice SMS"), seeded(found()));
    }

    @Test
    public void highlightMarksEveryMatchIgnoringCase() {
        // "QU" matches "Quiz quest" at 0-2 and 5-7 regardless of case; each match gets one bold
        // span and one colour span, and the text itself is unchanged.
        Spannable text = Utils.highlight("QU", "Quiz quest");
        StyleSpan[] bold = text.getSpans(0, text.length(), StyleSpan.class);
        ForegroundColorSpan[] colour = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(2, bold.length);
        assertEquals(2, colour.length);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        assertEquals(Color.parseColor("#652d86"), colour[0].getForegroundColor());
        assertEquals("0-2 5-7", text.getSpanStart(bold[0]) + "-" + text.getSpanEnd(bold[0]) + " "
                + text.getSpanStart(bold[1]) + "-" + text.getSpanEnd(bold[1]));
        assertEquals("Quiz quest", text.toString());
        // An empty query and a query with no match both give text with no spans at all.
        assertEquals(0, Utils.highlight("", "Quiz").getSpans(0, 4, Object.class).length);
        assertEquals(0, Utils.highlight("x", "Quiz").getSpans(0, 4, Object.class).length);
    }

    /** The seeded team names the search keeps with these filters set as the filter dialog stores them. */
    private Set<String> filtered(Set<String> categories, Set<String> roles, Set<String> platforms) {
        // setFilterPreferences takes categories, platforms, roles, which is a different order from
        // this helper's parameters, so the arguments are swapped on purpose.
        preferences().setFilterPreferences(categories, platforms, roles);
        search.onFilterSet();
        List<String> names = new ArrayList<>();
        for (Idea idea : search.filteredIdeas) {
            names.add(idea.getTeamName());
        }
        return seeded(names);
    }

    private static Set<String> seeded(List<String> names) {
        // Copying into a set collapses duplicate names, and retainAll drops every name that is not
        // seeded.
        Set<String> kept = new HashSet<>(names);
        kept.retainAll(SEEDED);
        return kept;
    }

    private static Set<String> set(String... names) {
        return new HashSet<>(Arrays.asList(names));
    }

    static String get(String path) throws Exception {
        // Reads the whole body as UTF-8 with no status check; an error status makes getInputStream
        // throw, which fails the test.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
