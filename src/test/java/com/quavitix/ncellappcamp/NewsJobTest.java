/*
 * Drives the news section through Robolectric. The first test triggers the drawer's news entry on
 * MainActivity, checks the fragment, title, row count and order, then clicks a row. It starts
 * NewsDetailActivity by hand with the intent that click recorded. The second test has the site
 * answer with a sign-in page while the detail starts, using IdeaDetailJobTest's helpers, and
 * expects a retry to load it. The third test hands the adapter new data and clicks before
 * relayout, expecting nothing to open until the list is laid out again.
 */
package com.quavitix.ncellappcamp;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quavitix.ncellappcamp.adapters.ListAdapter;
import com.quavitix.ncellappcamp.fragments.NewsFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 2: the drawer's news section lists all news, latest first, and an item opens its detail.
 */
public class NewsJobTest extends AppTest {

    @Test
    public void newsSectionListsNewsAndOpensTheDetail() throws Exception {
        MainActivity main = start(MainActivity.class);
        main.getNavigationMenu().performIdentifierAction(R.id.nav_news, 0);
        // More than one child is required, not just a present view, because the assertions below
        // read the first two rows through getChildAt.
        waitUntil("the news list", () -> main.findViewById(R.id.newsList) != null
                && ((RecyclerView) main.findViewById(R.id.newsList)).getChildCount() > 1);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.newsList);
        assertEquals(7, list.getAdapter().getItemCount());

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof NewsFragment);
        assertEquals("News", main.getSupportActionBar().getTitle());
        assertEquals("Winners of the last camp launch their apps", texts(list.getChildAt(0)).get(0));
        assertEquals("Submission deadline reminder", texts(list.getChildAt(1)).get(0));

        // The second row is clicked so the recorded intent can be checked against that row's item
        // rather than the first.
        list.getChildAt(1).performClick();
        // getNextStartedActivity only pops the intent the click recorded without launching
        // anything, so the detail is started below with this same intent.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(206, detail.getLongExtra("newsId", 0));

        NewsDetailActivity activity = start(NewsDetailActivity.class, detail);
        waitUntil("the news detail", () -> shows(activity, "Ten days left"));
        assertTrue(shows(activity, "Dec 09, 2026"));
        assertTrue(shows(activity, "Submission deadline reminder"));
    }

    @Test
    public void aSignInPageInPlaceOfTheNewsOffersARetry() throws IOException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("newsId", 206L);
        // While the activity starts, the site replies with a sign-in page, so its first load
        // fails. The retry afterwards runs outside that wrapper and must reach the real detail.
        NewsDetailActivity activity = IdeaDetailJobTest.withSiteAnswering(IdeaDetailJobTest.SIGN_IN_PAGE,
                () -> start(NewsDetailActivity.class, intent));
        IdeaDetailJobTest.retry(activity);
        waitUntil("the news detail", () -> shows(activity, "Ten days left"));
    }

    /** A tap on a row while the list takes new data, before it is laid out again, opens nothing. */
    @Test
    public void aTapWhileTheListUpdatesIsIgnored() {
        MainActivity main = start(MainActivity.class);
        main.getNavigationMenu().performIdentifierAction(R.id.nav_news, 0);
        waitUntil("the news list", () -> main.findViewById(R.id.newsList) != null
                && ((RecyclerView) main.findViewById(R.id.newsList)).getChildCount() > 1);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.newsList);

        ((ListAdapter) list.getAdapter()).setData(main.getNews());
        list.getChildAt(1).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        // Once isLayoutRequested is false the rows are bound again, and the same click must now
        // open the item.
        waitUntil("the list laid out", () -> !list.isLayoutRequested());
        list.getChildAt(1).performClick();
        assertEquals(206, shadowOf(main).getNextStartedActivity().getLongExtra("newsId", 0));
    }
}
