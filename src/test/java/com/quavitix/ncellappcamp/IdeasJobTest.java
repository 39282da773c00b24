/*
 * Exercises the main screen's ideas section, opened from the navigation menu. The tests read the
 * tab titles and the toolbar spinner, switch list mode and tab, empty the ideas and pull to
 * refresh, and check that the pages survive recreation and a restore from saved state. page()
 * finds a tab's fragment among the ideas fragment's child fragments by a tag ending in the
 * category id, with position 0 mapped to Long.MAX_VALUE. teamNames binds a fresh holder for every
 * adapter position instead of reading laid-out rows, so rows off screen count too; IdeaSearchTest
 * reuses it.
 */
package com.quavitix.ncellappcamp;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavitix.ncellappcamp.dao.Idea;
import com.quavitix.ncellappcamp.fragments.IdeaListNewFragment;
import com.quavitix.ncellappcamp.fragments.IdeasNewFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 3: the drawer's ideas section, its category tabs, the toolbar spinner's list modes and pull
 * to refresh.
 */
public class IdeasJobTest extends AppTest {

    /**
     * Each test assigns this field, and page(int) and teams read it.
     */
    private MainActivity main;

    @Test
    public void ideasSectionShowsTabsSwitchesModesAndRefreshes() throws Exception {
        main = start(MainActivity.class);
        main.getNavigationMenu().performIdentifierAction(R.id.nav_ideas, 0);
        // page(0) is checked first, so teams(0) is only reached once the page exists.
        waitUntil("the idea tabs", () -> page(0) != null && teams(0).size() > 0);

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof IdeasNewFragment);
        AppCompatSpinner spinner = (AppCompatSpinner) main.findViewById(R.id.toolbar_spinner);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // The spinner starts on "Top 150", which is why FarmPrice SMS is missing from the first
        // tab until the spinner is set to position 0.
        assertEquals("Top 150", spinner.getSelectedItem());
        assertEquals("the label reads on the purple toolbar", Color.WHITE, ((TextView) spinner.getSelectedView()).getCurrentTextColor());
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        assertEquals("[All ideas, GAMES & ENTERTAINMENT, HEALTH & FITNESS, TOURISM, UTILITIES]", titles.toString());
        assertEquals("[BillSplit, ClinicQueue, FitQuest, Pocket Arcade, QuizDuel, TrailMate]", teams(0).toString());
        // Tab 1 is GAMES & ENTERTAINMENT, the first category after "All ideas".
        assertEquals("[Pocket Arcade, QuizDuel]", teams(1).toString());

        spinner.setSelection(0);
        waitUntil("all ideas", () -> teams(0).contains("FarmPrice SMS"));

        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        waitUntil("the health tab", () -> page(2) != null && teams(2).size() > 0);
        List<String> health = teams(2);
        // Only the seeded names are kept, since the health tab may also hold other ideas.
        health.retainAll(IdeaSearchTest.SEEDED);
        assertEquals("[ClinicQueue, FitQuest]", health.toString());

        // An empty list is pushed to the pages through delegateDataToPager, so the refresh that
        // follows has to fetch the ideas again.
        main.setIdeas(new ArrayList<Idea>());
        ((IdeasNewFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content)).delegateDataToPager();
        assertTrue(teams(2).isEmpty());
        page(2).onRefresh();
        waitUntil("the refreshed ideas", () -> teams(2).contains("FitQuest"));
        // After the refresh completes, the swipe indicator must be off.
        assertFalse(((SwipeRefreshLayout) page(2).getView().findViewById(R.id.swipeContainer)).isRefreshing());
    }

    /** A row holder that showed a top idea's badge, bound again to an idea outside the top, as recycling does. */
    @Test
    public void aRecycledRowShowsNoBadgeForAnIdeaOutsideTheTop() throws Exception {
        main = start(MainActivity.class);
        main.getNavigationMenu().performIdentifierAction(R.id.nav_ideas, 0);
        waitUntil("the idea tabs", () -> page(0) != null && teams(0).size() > 0);
        ((AppCompatSpinner) main.findViewById(R.id.toolbar_spinner)).setSelection(0);
        waitUntil("all ideas", () -> teams(0).contains("FarmPrice SMS"));

        RecyclerView list = (RecyclerView) page(0).getView().findViewById(R.id.idea_list);
        // A holder is made directly with view type 1 and bound twice, as recycling would do, to
        // check that binding an idea outside the top hides a badge left visible by the previous
        // bind.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 1);
        list.getAdapter().bindViewHolder(row, teams(0).indexOf("TrailMate"));
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.idea_badge).getVisibility());
        list.getAdapter().bindViewHolder(row, teams(0).indexOf("FarmPrice SMS"));
        assertEquals(View.GONE, row.itemView.findViewById(R.id.idea_badge).getVisibility());
    }

    @Test
    public void ideasSurviveRotationAndARestoredPageStillRefreshes() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.getNavigationMenu().performIdentifierAction(R.id.nav_ideas, 0);
        waitUntil("the idea tabs", () -> page(0) != null && teams(0).size() > 0);
        // recreate rebuilds the activity as a rotation does, so main has to be read again from the
        // controller.
        main = controller.recreate().get();
        waitUntil("the tabs after rotation", () -> page(0) != null && teams(0).size() > 0);

        Bundle state = new Bundle();
        // The state is saved and the first activity fully torn down; a new activity is then set up
        // from that bundle.
        controller.saveInstanceState(state).pause().stop().destroy();
        main = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        waitUntil("the restored tabs", () -> page(0) != null && teams(0).size() > 0);
        main.setIdeas(new ArrayList<Idea>());
        ((IdeasNewFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content)).delegateDataToPager();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) page(0).getView().findViewById(R.id.swipeContainer);
        // The indicator is switched on first, so the wait also proves that the refresh turns it
        // off.
        refresh.setRefreshing(true);
        page(0).onRefresh();
        waitUntil("the refreshed ideas", () -> teams(0).size() > 0 && !refresh.isRefreshing());
    }

    private IdeaListNewFragment page(int position) {
        return page(main, position);
    }

    /** The ideas section's page at this tab position, once the pager has made it. */
    static IdeaListNewFragment page(MainActivity main, int position) {
        Fragment ideas = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        // Returns null while the ideas fragment is not the current content or has no child
        // fragments, so waitUntil callers simply try again.
        if (!(ideas instanceof IdeasNewFragment) || ideas.getChildFragmentManager().getFragments() == null) {
            return null;
        }
        // Tab n after the first uses the id of categories entry n, which assumes the category list
        // lines up with the tabs.
        long categoryId = position == 0 ? Long.MAX_VALUE : main.getCategories().get(position).getId();
        for (Fragment page : ideas.getChildFragmentManager().getFragments()) {
            // Pager fragments are matched by the ":" plus id ending of their tag; null entries in
            // the fragment list are skipped.
            if (page != null && page.getTag() != null && page.getTag().endsWith(":" + categoryId)) {
                return (IdeaListNewFragment) page;
            }
        }
        return null;
    }

    /** The team names of the tab's rows, in order, each row bound as the list binds it. */
    private List<String> teams(int position) {
        return teamNames((RecyclerView) page(position).getView().findViewById(R.id.idea_list));
    }

    static List<String> teamNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        // A list with no adapter yet gives an empty list rather than failing.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            names.add(((TextView) row.itemView.findViewById(R.id.teamName)).getText().toString());
        }
        return names;
    }
}
