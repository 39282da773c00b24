package com.quavitix.ncellappcamp;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.function.Supplier;

import static java.nio.charset.StandardCharsets.UTF_8;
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
        // The tabs load asynchronously. This waits until page 1, the games tab, exists and has
        // rows before touching them.
        waitUntil("the games tab", () -> IdeasJobTest.page(main, 1) != null
                && ((RecyclerView) IdeasJobTest.page(main, 1).getView().findViewById(R.id.idea_list)).getChildCount() > 0);
        RecyclerView games = (RecyclerView) IdeasJobTest.page(main, 1).getView().findViewById(R.id.idea_list);
        games.getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(IdeaDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // 103 is the id of the first games row in the seeded data.
        assertEquals(103, detail.getLongExtra("ideaId", 0));

        IdeaDetailsActivity activity = start(IdeaDetailsActivity.class, detail);
        waitUntil("the idea detail", () -> shows(activity, "Short local-folklore puzzle games"));
        assertEquals("Pocket Arcade", texts(activity.findViewById(R.id.productName)).get(0));
        // The member block shows the leader only. The member list pairs each name with its handle
        // and marks the leader.
        assertEquals("[Sara Kim]", texts(activity.findViewById(R.id.member_block_body)).toString());
        assertEquals("[Sara Kim (Team Leader), @sara-kim, Liam Ortiz, @liam-ortiz, Nora Fox, @nora-fox]",
                texts(activity.findViewById(R.id.member_list)).toString());
        // Leading and trailing whitespace around the description is ignored.
        assertEquals("Short local-folklore puzzle games that run on low-end phones.",
                ((TextView) activity.findViewById(R.id.description)).getText().toString().trim());
    }

    /** What a Wi-Fi sign-in page answers in place of the site. */
    static final String SIGN_IN_PAGE = "<html><body>Sign in to the hotspot</body></html>";

    /**
     * A removed idea (the site answers an empty list) or a sign-in page in place of the site
     * offers a retry, which loads the idea once the site answers again.
     */
    @Test
    public void aRemovedIdeaOrASignInPageOffersARetry() throws IOException {
        // "[]" is well-formed JSON with no idea in it, and the sign-in page is not JSON at all.
        // Both must end in the same error snackbar.
        for (String answer : new String[]{"[]", SIGN_IN_PAGE}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdeaDetailsActivity.class).putExtra("ideaId", 103L);
            IdeaDetailsActivity activity = withSiteAnswering(answer, () -> start(IdeaDetailsActivity.class, intent));
            // The retry is pressed only after the normal site is back, so the retry can load the
            // idea.
            retry(activity);
            waitUntil("the idea detail", () -> shows(activity, "Short local-folklore puzzle games"));
        }
    }

    /**
     * Points the app at a site that answers every call with body, starts a screen there, waits
     * for its error snackbar and points the app back at the stand-in site.
     */
    static <T extends Activity> T withSiteAnswering(String body, Supplier<T> screen) throws IOException {
        // Port 0 lets the system pick a free port, which is read back below.
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(UTF_8);
            // The length is the UTF-8 byte count, since that is what gets written.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        site.start();
        // The app takes its site address from this system property.
        System.setProperty("eventsite.url", "http://127.0.0.1:" + site.getAddress().getPort());
        try {
            T activity = screen.get();
            // This waits for the error before switching back, so the first request cannot reach
            // the normal site and succeed.
            TeamJobsTest.waitForSnackbar(activity, activity.getString(R.string.unknown_error_snackbar));
            return activity;
        } finally {
            // Restored in finally so that later tests reach the usual site even when the wait
            // fails.
            System.setProperty("eventsite.url", server.baseUrl());
            site.stop(0);
        }
    }

    /** Taps the snackbar's retry. */
    static void retry(Activity activity) {
        activity.findViewById(R.id.snackbar_action).performClick();
    }
}
