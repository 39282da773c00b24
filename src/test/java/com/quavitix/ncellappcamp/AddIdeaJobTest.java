/*
 * Drives the idea form from start to finish against the event site the tests run. One test
 * registers a user, logs in through the login screen, opens the form from the main screen's add
 * button, fills it, attaches a picked logo and sends it; the other edits an idea it first creates
 * on the site. Both then read the stored idea back from the site through TeamJobsTest's helpers.
 * The form's result has to be handed back to the screen that opened it before that screen shows
 * its snackbar.
 */
package com.quavitix.ncellappcamp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import static com.quavitix.ncellappcamp.TeamJobsTest.call;
import static com.quavitix.ncellappcamp.TeamJobsTest.createIdea;
import static com.quavitix.ncellappcamp.TeamJobsTest.idea;
import static com.quavitix.ncellappcamp.TeamJobsTest.login;
import static com.quavitix.ncellappcamp.TeamJobsTest.logIn;
import static com.quavitix.ncellappcamp.TeamJobsTest.register;
import static com.quavitix.ncellappcamp.TeamJobsTest.showIdea;
import static com.quavitix.ncellappcamp.TeamJobsTest.waitForSnackbar;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 6: a logged-in user submits an idea with a product logo from the main screen's add button,
 * and the leader edits an idea from its detail screen; both pass the terms dialog.
 */
public class AddIdeaJobTest extends AppTest {
    /**
     * Gives each test a new folder, which holds the logo file written in submitIdeaWithLogo.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Natively drawn, so that Bitmap.createScaledBitmap hands back a logo of the box's size as it is. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void submitIdeaWithLogo() throws IOException {
        // The registered name also builds the team name and, through it, the logo's file name on
        // the site.
        String user = register("submitter");
        LoginActivity login = start(LoginActivity.class);
        login.etUsername.setText(user);
        login.etPassword.setText(PASSWORD);
        login.findViewById(R.id.login).performClick();
        // Preferences are read only after the login screen finishes, which it does once the site
        // has answered.
        waitUntil("the login", login::isFinishing);
        assertTrue(preferences().isLoggedIn());

        MainActivity main = start(MainActivity.class);
        // Keeps the main looper running until the fab is in the view tree, so the click below has
        // a view to hit.
        waitUntil("the add button", () -> main.findViewById(R.id.fab) != null);
        main.findViewById(R.id.fab).performClick();
        // The add button starts the form for a result, and the request's intent is used twice:
        // once to start the form and later to return its result to main.
        IntentForResult add = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(239, add.requestCode);
        AddIdeaActivity form = start(AddIdeaActivity.class, add.intent);
        // Fields are filled only after the term lists have filled platformsContainer, so
        // getChildAt(0) below has a platform row to pick.
        waitUntil("the term lists", () -> form.platformsContainer.getChildCount() > 0);

        String team = "Idea-" + user;
        form.teamName.setText(team);
        for (TextView field : new TextView[]{form.description, form.problem, form.benefits, form.targetAudience, form.functions}) {
            field.setText("Text of " + team);
        }
        form.platformsContainer.getChildAt(0).performClick();
        // Tapping the logo starts a picker, whose started intent is answered below with RESULT_OK
        // and the URI of the written file.
        form.productLogo.performClick();
        File logo = folder.newFile("logo.png");
        // As wide as the detail's logo box, which resize then hands back unchanged.
        int box = form.getResources().getDimensionPixelOffset(R.dimen.idea_product_logo);
        // Writes a black PNG as wide as the box and three quarters as high, for example 200 by 150
        // pixels. The app keeps it unchanged, so the byte comparison further down can hold.
        ImageIO.write(new BufferedImage(box, box * 3 / 4, BufferedImage.TYPE_INT_RGB), "png", logo);
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(logo)));
        agreeAndSend(form);

        // The new idea's id is only found by its team name, because the form does not return it.
        long nid = nidOf(team);
        JsonObject idea = idea(nid);
        assertEquals("Text of " + team, idea.get("problem_solve").getAsString());
        String uri = idea.getAsJsonObject("product_logo").get("uri").getAsString();
        assertEquals("public://idea_product_logo/" + team + ".png", uri);
        // Downloads the uploaded file from the site's files path and compares it byte for byte
        // with the written PNG.
        try (InputStream in = new URL(server.baseUrl() + "/sites/default/files/idea_product_logo/" + team + ".png").openStream()) {
            assertArrayEquals(Files.readAllBytes(logo.toPath()), in.readAllBytes());
        }
        // Returns the form's result to main, which then shows the submitted snackbar.
        shadowOf(main).receiveResult(add.intent, Activity.RESULT_OK, null);
        waitForSnackbar(main, "Your idea has been submitted.");

        IdeaDetailsActivity details = showIdea(nid, "Text of " + team);
        // Waits for the logo load to end, then checks that the reload icon stays hidden.
        waitUntil("the logo", () -> details.imageLoadProgress.getVisibility() == View.GONE);
        assertEquals(View.GONE, details.reloadLogoIcon.getVisibility());
    }

    @Test
    public void leaderEditsOwnIdea() throws IOException {
        String user = register("editor");
        // Creates the idea on the site directly under the user's session, then logs the app in as
        // the same user, for whom the edit button is asserted visible.
        long nid = createIdea(login(user), "Team " + user);
        logIn(user);
        IdeaDetailsActivity details = showIdea(nid, "An idea of Team " + user);
        assertEquals(View.VISIBLE, details.edit.getVisibility());
        details.edit.performClick();

        IntentForResult edit = shadowOf(details).getNextStartedActivityForResult();
        // The isEdit extra is what makes the form open prefilled, as the team name check shows.
        assertTrue(edit.intent.getBooleanExtra("isEdit", false));
        AddIdeaActivity form = start(AddIdeaActivity.class, edit.intent);
        waitUntil("the term lists", () -> form.platformsContainer.getChildCount() > 0);
        assertEquals("Team " + user, form.teamName.getText().toString());
        form.description.setText("A better idea of " + user);
        agreeAndSend(form);

        assertEquals("A better idea of " + user, idea(nid).get("description").getAsString());
        // Only the description was changed, so the title must come back unchanged.
        assertEquals("Team " + user, idea(nid).get("node_title").getAsString());
        shadowOf(details).receiveResult(edit.intent, Activity.RESULT_OK, null);
        waitForSnackbar(details, "Your idea has been updated.");
        // After the result arrives, the detail screen reloads the idea and shows the new
        // description.
        waitUntil("the reloaded idea", () -> shows(details, "A better idea of " + user));
    }

    /** Sends the form, ticks the terms dialog's agreement and waits for the form to finish. */
    private static void agreeAndSend(AddIdeaActivity form) {
        form.submit.performClick();
        // Submitting opens the terms dialog, whose terms text loads later, so the wait lasts until
        // that text is non-empty.
        waitUntil("the terms", () -> form.termsDialog != null && form.termsDialog.getView() != null
                && ((TextView) form.termsDialog.getView().findViewById(R.id.terms_and_conditions)).length() > 0);
        View terms = form.termsDialog.getView();
        View send = terms.findViewById(R.id.add_idea);
        // Send stays disabled until the agreement is ticked.
        assertFalse(send.isEnabled());
        terms.findViewById(R.id.agreement).performClick();
        send.performClick();
        waitUntil("the saved idea", form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    /**
     * Walks the site's ideas list and returns the nid of the first idea whose title equals team.
     * It fails the test when none matches.
     */
    private static long nidOf(String team) throws IOException {
        for (var idea : call("GET", "ideas-list", null, null).getAsJsonArray()) {
            if (idea.getAsJsonObject().get("node_title").getAsString().equals(team)) {
                return idea.getAsJsonObject().get("nid").getAsLong();
            }
        }
        throw new AssertionError("no idea " + team);
    }
}
