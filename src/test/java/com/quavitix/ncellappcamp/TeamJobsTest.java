/*
 * Drives the team flows of IdeaDetailsActivity against the site's API. Each test registers fresh
 * users over HTTP and sets up ideas, applications and memberships through call. logIn then stores
 * one user's session in Preferences so the app acts as that user, and the test works the screen
 * and reads the result back from the site with applicant or team. Several tests recreate the
 * activity through its ActivityController while a dialog or a refusal is pending, to check that it
 * carries over.
 */
package com.quavitix.ncellappcamp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavitix.ncellappcamp.api.dao.LoginResponse;
import com.quavitix.ncellappcamp.utils.Preferences;
import com.quavitix.ncellappcamp.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 7 to 9 on the stand-in site: joining a team with a message, the leader accepting an
 * applicant, and leaving a team. The seeded idea ClinicQueue (105, led by ravi-kumar) is in the
 * top 150 and looking for members, so it offers the join and leave buttons; it ends each test
 * as it began but for a pending join request.
 */
public class TeamJobsTest extends AppTest {
    /**
     * Node id of the seeded idea that every join and leave test works on.
     */
    private static final long CLINIC_QUEUE = 105;
    /**
     * Counts registrations in this JVM; together with the nanoTime part it keeps user names unique
     * within a run and across runs.
     */
    private static int users;

    /**
     * A fresh user each time, so the site holds no earlier request of theirs, and the typed
     * message must reach the site unchanged.
     */
    @Test
    public void joinTeamWithMessage() throws IOException {
        String user = register("joiner");
        logIn(user);
        IdeaDetailsActivity activity = showIdea(CLINIC_QUEUE, "Join team");
        withText(activity.getWindow().getDecorView(), "Join team").performClick();
        // Looked up by fragment tag once the click has added the dialog.
        View dialog = dialogView(activity, "join_team_fragment");
        ((TextView) dialog.findViewById(R.id.message)).setText("I build USSD menus");
        dialog.findViewById(R.id.joinTeam).performClick();
        waitForSnackbar(activity, "Your request to join 'ClinicQueue' has been sent");
        JsonObject request = applicant(CLINIC_QUEUE, user);
        assertEquals("I build USSD menus", request.get("message").getAsString());
    }

    /** The join dialog, open while the screen is recreated (a rotation), still sends and reports the request. */
    @Test
    public void joinTeamAfterTheScreenIsRecreated() throws IOException {
        String user = register("rotating-joiner");
        logIn(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdeaDetailsActivity.class).putExtra("ideaId", CLINIC_QUEUE);
        ActivityController<IdeaDetailsActivity> controller = Robolectric.buildActivity(IdeaDetailsActivity.class, intent).setup();
        waitUntil("Join team", () -> shows(controller.get(), "Join team"));
        withText(controller.get().getWindow().getDecorView(), "Join team").performClick();
        dialogView(controller.get(), "join_team_fragment");

        // recreate destroys the activity and builds a new one, so the dialog is looked up again on
        // the new activity rather than kept from the old one.
        controller.recreate();
        IdeaDetailsActivity activity = controller.get();
        View dialog = dialogView(activity, "join_team_fragment");
        ((TextView) dialog.findViewById(R.id.message)).setText("I test on old phones");
        dialog.findViewById(R.id.joinTeam).performClick();
        waitForSnackbar(activity, "Your request to join 'ClinicQueue' has been sent");
        assertEquals("I test on old phones", applicant(CLINIC_QUEUE, user).get("message").getAsString());
    }

    @Test
    public void leaderAcceptsApplicant() throws IOException {
        String leader = register("leader"), user = register("applicant");
        // A new idea has this one applicant, so the single add_member button below belongs to
        // them.
        long idea = createIdea(login(leader), "Team " + leader);
        apply(login(user), idea, "Take me on board");
        logIn(leader);
        IdeaDetailsActivity activity = showIdea(idea, "Take me on board");
        // The applicant row shows the full name set at registration, "Full " plus the username.
        assertNotNull(withText(activity.findViewById(R.id.applicantList), "Full " + user));
        activity.findViewById(R.id.applicantList).findViewById(R.id.add_member).performClick();
        waitForSnackbar(activity, "The applicant has been added to your team.");
        assertTrue(team(idea).contains(user));
        // After the accept, the screen reloads the team: the new member shows as @username and the
        // application block is hidden.
        waitUntil("the reloaded team", () -> shows(activity, "@" + user)
                && activity.findViewById(R.id.application_block).getVisibility() == View.GONE);
    }

    /**
     * An accept that the site refused is sent again by the retry, also after the screen has
     * turned: here it is refused because the session has changed to the applicant's meanwhile.
     */
    @Test
    public void refusedAcceptRetriedAfterTheScreenTurns() throws IOException {
        String leader = register("leader"), user = register("applicant");
        long idea = createIdea(login(leader), "Team " + leader);
        apply(login(user), idea, "Take me on board");
        logIn(leader);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdeaDetailsActivity.class).putExtra("ideaId", idea);
        ActivityController<IdeaDetailsActivity> controller = Robolectric.buildActivity(IdeaDetailsActivity.class, intent).setup();
        waitUntil("the applicant", () -> shows(controller.get(), "Take me on board"));
        // Switches the app's session to the applicant while the leader's screen is open, so the
        // site refuses the accept.
        logIn(user);
        controller.get().findViewById(R.id.applicantList).findViewById(R.id.add_member).performClick();
        String refusal = "Only the team leader of Team " + leader + " can accept members";
        waitForSnackbar(controller.get(), refusal);

        // The leader's session is restored before the screen is recreated, so the retry is
        // accepted.
        logIn(leader);
        IdeaDetailsActivity activity = controller.recreate().get();
        // The refusal is shown again on the recreated screen, and the retry there repeats the
        // accept.
        waitForSnackbar(activity, refusal);
        IdeaDetailJobTest.retry(activity);
        waitForSnackbar(activity, "The applicant has been added to your team.");
        assertTrue(team(idea).contains(user));
    }

    @Test
    public void leaveTeam() throws IOException {
        String user = memberOfClinicQueue("member");
        IdeaDetailsActivity activity = showIdea(CLINIC_QUEUE, "Leave team");
        withText(activity.getWindow().getDecorView(), "Leave team").performClick();
        // The right-hand button of the confirmation dialog confirms the leave.
        dialogView(activity, "leave-request-confirmation-dialog").findViewById(R.id.dialog_action_button_right).performClick();
        waitForSnackbar(activity, "You have left ClinicQueue");
        assertFalse(team(CLINIC_QUEUE).contains(user));
    }

    @Test
    public void leaveConfirmedAfterTheScreenTurns() throws IOException {
        String user = memberOfClinicQueue("turner");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdeaDetailsActivity.class).putExtra("ideaId", CLINIC_QUEUE);
        ActivityController<IdeaDetailsActivity> controller = Robolectric.buildActivity(IdeaDetailsActivity.class, intent).setup();
        waitUntil("Leave team", () -> shows(controller.get(), "Leave team"));
        withText(controller.get().getWindow().getDecorView(), "Leave team").performClick();
        dialogView(controller.get(), "leave-request-confirmation-dialog");

        // recreate returns the controller, so get() is the new activity, on which the carried-over
        // dialog is confirmed.
        IdeaDetailsActivity activity = controller.recreate().get();
        dialogView(activity, "leave-request-confirmation-dialog").findViewById(R.id.dialog_action_button_right).performClick();
        waitForSnackbar(activity, "You have left ClinicQueue");
        assertFalse(team(CLINIC_QUEUE).contains(user));
    }

    /** A new user whom ClinicQueue's leader has accepted into the team, logged in. */
    private static String memberOfClinicQueue(String role) throws IOException {
        String user = register(role);
        // Applies as the new user, then accepts as the idea's seeded leader through the API, using
        // the application id taken from the applicant list.
        apply(login(user), CLINIC_QUEUE, "Count me in");
        call("POST", "application/accept", Map.of("app_id", applicant(CLINIC_QUEUE, user).get("id").getAsLong()),
                login("ravi-kumar"));
        assertTrue(team(CLINIC_QUEUE).contains(user));
        // The user becomes the app's session only after joining, so the screen opens on a member.
        logIn(user);
        return user;
    }

    static IdeaDetailsActivity showIdea(long nid, String text) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdeaDetailsActivity.class).putExtra("ideaId", nid);
        IdeaDetailsActivity activity = start(IdeaDetailsActivity.class, intent);
        // Waiting for the text means the idea has loaded and the expected button or message is on
        // screen.
        waitUntil(text, () -> shows(activity, text));
        return activity;
    }

    private static View dialogView(IdeaDetailsActivity activity, String tag) {
        // Polls the support fragment manager until a fragment with this tag exists, then returns
        // its view.
        waitUntil("the dialog " + tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    private static JsonObject applicant(long idea, String user) throws IOException {
        // The list is read without a session, and the first request whose username matches is
        // returned.
        for (JsonElement a : call("GET", "application-list?idea=" + idea, null, null).getAsJsonArray()) {
            if (a.getAsJsonObject().get("username").getAsString().equals(user)) {
                return a.getAsJsonObject();
            }
        }
        throw new AssertionError("no join request of " + user);
    }

    // ---- the stand-in site over HTTP, shared with AddIdeaJobTest -----------------------------

    /** The usernames of an idea's team as the site holds it. */
    static List<String> team(long idea) throws IOException {
        // idea-detail answers with an array whose first object is the idea; toList gives an
        // unmodifiable list of usernames.
        JsonArray members = call("GET", "idea-detail?nid=" + idea, null, null).getAsJsonArray()
                .get(0).getAsJsonObject().getAsJsonArray("team_members");
        return members.asList().stream().map(m -> m.getAsJsonObject().get("username").getAsString()).toList();
    }

    static JsonObject idea(long nid) throws IOException {
        return call("GET", "idea-detail?nid=" + nid, null, null).getAsJsonArray().get(0).getAsJsonObject();
    }

    /** Registers a new user with a unique name and the seeded password. */
    static String register(String role) throws IOException {
        // For example, the third registration with role "leader" gets a name like leader-3-
        // followed by nanoTime in base 36.
        String name = role + "-" + (++users) + "-" + Long.toString(System.nanoTime(), 36);
        // field_name, "Full " plus the name, is the full name the screens show for this user.
        call("POST", "user/register", Map.of("name", name, "mail", name + "@example.com", "pass", PASSWORD,
                "field_name", "Full " + name), null);
        return name;
    }

    static JsonObject login(String name) throws IOException {
        // The returned object holds session_name, sessid and token, the fields call uses to act as
        // this user.
        return call("POST", "user/login", Map.of("username", name, "password", PASSWORD), null).getAsJsonObject();
    }

    /** Logs in over the API and keeps the session as LoginActivity.onRequestComplete does. */
    static void logIn(String name) throws IOException {
        // The raw JSON passes through Utils.removeEmptyImageData before Gson maps it onto
        // LoginResponse.
        LoginResponse data = new Gson().fromJson(Utils.removeEmptyImageData(login(name).toString()), LoginResponse.class);
        Preferences preference = preferences();
        preference.setToken(data.getToken());
        preference.setUserId(data.getUser().getUserId());
        preference.setUserFullName(data.getUser().getFullName().getValue());
        preference.setUserEmail(data.getUser().getEmail());
        // The image URL is stored only when the user has an image.
        if (data.getUser().getImage() != null)
            preference.setImageUrl(data.getUser().getImage().getUrl());
        preference.setCookie(data.getSessionName(), data.getSessionId());
        preference.setLoggedIn(true);
    }

    /** A new idea of the logged-in user, looking for members; returns its nid. */
    static long createIdea(JsonObject session, String title) throws IOException {
        // A HashMap, because Map.of takes at most ten pairs and the idea needs twelve fields;
        // putAll adds the last four to these eight.
        Map<String, Object> idea = new HashMap<>(Map.of("type", "idea", "title", title, "field_terms_conditions", "1",
                "field_category", 2, "field_platforms_application", List.of(5), "field_looking_for_members", "1",
                "field_looking_for_role", List.of(10), "body", "An idea of " + title));
        idea.putAll(Map.of("field_problem_solve", "A problem", "field_benefits", "Benefits",
                "field_target_audience", "Everyone", "field_functions_elements", "Functions"));
        // The site answers with the created node, which carries its nid.
        return call("POST", "node", idea, session).getAsJsonObject().get("nid").getAsLong();
    }

    static void apply(JsonObject session, long idea, String message) throws IOException {
        // An application is a node linked to the idea, and the session makes it the user's own.
        call("POST", "node", Map.of("type", "application", "field_idea_link", idea, "body", message), session);
    }

    /** One call of the site's API, as the given session if any; fails unless the site answers 200. */
    static JsonElement call(String method, String path, Object body, JsonObject session) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api/v1/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Accept", "application/json");
        if (session != null) {
            // The session goes as a name=value cookie, with its token in the X-CSRF-Token header.
            c.setRequestProperty("Cookie", session.get("session_name").getAsString() + "=" + session.get("sessid").getAsString());
            c.setRequestProperty("X-CSRF-Token", session.get("token").getAsString());
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            // Gson serializes any body given, here maps of fields.
            c.getOutputStream().write(new Gson().toJson(body).getBytes(UTF_8));
        }
        // getResponseCode sends the request; any status other than 200 fails with the method, the
        // path and the site's message.
        assertEquals(method + " " + path + ": " + c.getResponseMessage(), 200, c.getResponseCode());
        try (Reader in = new InputStreamReader(c.getInputStream(), UTF_8)) {
            return JsonParser.parseReader(in);
        }
    }

    /**
     * Waits for a snackbar, letting the clock run: the first one of a screen creates its
     * PersistentSnackbarFragment and is shown by the fragment's retry a second later.
     */
    static void waitForSnackbar(Activity activity, String text) {
        waitUntil(text, () -> {
            // Each poll advances the main looper's clock by 100 ms and runs what falls due, so a
            // snackbar shown a second later appears after about ten polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shows(activity, text);
        });
    }

    /** The shown view under root whose text contains text. */
    static View withText(View root, String text) {
        // Checks each view before its children, depth first, so the first match in layout order
        // wins; visibility is checked only on the matched view itself, not on its parents.
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView
                && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // null when no view under root matches.
        return null;
    }
}
