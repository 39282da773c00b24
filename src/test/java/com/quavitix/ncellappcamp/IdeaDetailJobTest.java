package com.quavitix.ncellappcamp;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 5: an idea's row in the ideas section opens its detail, with its leader, members and
 * description.
 */
public class IdeaDetailJobTest extends AppTest {

    @Test
    public void ideaRowOpensItsDetail() throws Exception {
        MainActivity main = start(MainActivity.class);
        main.getNavigationMenu().performIdentifierAction(R.id.nav_ideas, 0);
        waitUntil("the games tab", () -> IdeasJobTest.page(main, 1) != null
                && ((RecyclerView) IdeasJobTest.page(main, 1).getView().findViewById(R.id.idea_list)).getChildCount() > 0);
        RecyclerView games = (RecyclerView) IdeasJobTest.page(main, 1).getView().findViewById(R.id.idea_list);
        games.getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(IdeaDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(103, detail.getLongExtra("ideaId", 0));

        IdeaDetailsActivity activity = start(IdeaDetailsActivity.class, detail);
        waitUntil("the idea detail", () -> shows(activity, "Short local-folklore puzzle games"));
        assertEquals("Pocket Arcade", texts(activity.findViewById(R.id.productName)).get(0));
        assertEquals("[Sara Kim]", texts(activity.findViewById(R.id.member_block_body)).toString());
        assertEquals("[Sara Kim (Team Leader), @sara-kim, Liam Ortiz, @liam-ortiz, Nora Fox, @nora-fox]",
                texts(activity.findViewById(R.id.member_list)).toString());
        assertEquals("Short local-folklore puzzle games that run on low-end phones.",
                ((TextView) activity.findViewById(R.id.description)).getText().toString().trim());
    }
}
