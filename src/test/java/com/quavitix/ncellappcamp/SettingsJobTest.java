/*
 * Exercises the Settings screen through its preference list, as a user taps it. The helpers log in
 * directly against the site's login API and store the session in Preferences. They find an entry
 * by title in the fragment tagged preference_fragment, click it and idle the main looper, and
 * probe the site with the stored session. The tests then check the preference state, the disk
 * cache, the dialogs and the started intents.
 */
package com.quavitix.ncellappcamp;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavitix.ncellappcamp.utils.ApplicationCache;
import com.quavitix.ncellappcamp.utils.CacheMetadata;
import com.quavitix.ncellappcamp.utils.Preferences;
import com.quavitix.ncellappcamp.utils.SimpleDiskCache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 18: the settings screen logs out, clears the cache, lists the libraries, shows the changelog
 * and the version.
 */
public class SettingsJobTest extends AppTest {

    /** Logs the seeded user in at the stand-in site and stores the session as LoginActivity does. */
    static void logIn(String user) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api/v1/user/login").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            // The JSON is built by concatenation, so user must contain no quotes or backslashes.
            out.write(("{\"username\":\"" + user + "\",\"password\":\"" + PASSWORD + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws an IOException when the site rejects the login, so a failed login
        // stops the test here.
        JsonObject login = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject();
        Preferences preferences = preferences();
        preferences.setToken(login.get("token").getAsString());
        // The cookie stored from the session name and id is the one statusWithSession later sends
        // as the Cookie header.
        preferences.setCookie(login.get("session_name").getAsString(), login.get("sessid").getAsString());
        preferences.setUserId(login.getAsJsonObject("user").get("uid").getAsLong());
        preferences.setLoggedIn(true);
    }

    /** The HTTP status of an API call made with the stored session. */
    static int statusWithSession(String method, String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api/v1/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Cookie", preferences().getCookie());
        c.setRequestProperty("X-CSRF-Token", preferences().getToken());
        // getResponseCode sends the request and returns the status without reading the body, so a
        // refusal such as 403 comes back as a number rather than an exception.
        return c.getResponseCode();
    }

    /** Taps the preference entry with this title, as the user does. */
    static void tap(Settings settings, String title) {
        ListView list = entries(settings);
        int position = position(list, title);
        // Clicks through the list with no row view, passing the adapter's id for that position, so
        // the preference's own click handling runs.
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
        // Runs what the click posted to the main looper before the caller checks the outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Preference entry(Settings settings, String title) {
        ListView list = entries(settings);
        return (Preference) list.getAdapter().getItem(position(list, title));
    }

    private static ListView entries(Settings settings) {
        // The framework fragment manager holds the preference fragment, and its list carries the
        // platform id android.R.id.list.
        return settings.getFragmentManager().findFragmentByTag("preference_fragment").getView().findViewById(android.R.id.list);
    }

    private static int position(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Skips rows that are not Preference objects; contentEquals compares the CharSequence
            // title character by character.
            if (item instanceof Preference && title.contentEquals(((Preference) item).getTitle())) {
                return i;
            }
        }
        // The error names the missing title in the test report.
        throw new AssertionError("no entry " + title);
    }

    @Test
    public void logOutEndsTheSessionAndDisablesTheAccountEntries() throws IOException {
        logIn("nora-fox");
        Settings settings = start(Settings.class);
        assertTrue(entry(settings, "Log out").isEnabled());

        tap(settings, "Log out");
        waitUntil("the logout", () -> !preferences().isLoggedIn());
        // One more second of clock after the flag flips lets the logout message come up before it
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(shows(settings, "You have been logged out."));
        // Long.MIN_VALUE is the user id left once the session is cleared.
        assertEquals(Long.MIN_VALUE, preferences().getUserId());
        assertFalse(entry(settings, "Log out").isEnabled());
        assertFalse(entry(settings, "Request a new password").isEnabled());
        // The same cookie and token are sent, so this 403 shows the site ended the session, not
        // just the app.
        assertEquals(403, statusWithSession("GET", "participant-list"));
    }

    @Test
    public void clearCacheEmptiesTheDiskCache() throws IOException {
        SimpleDiskCache cache = ApplicationCache.getInstance(RuntimeEnvironment.getApplication()).getSimpleDiskCache();
        // One entry is enough to make the reported cache size non-zero.
        cache.put("cached-news", "[{\"nid\":201}]", new CacheMetadata());
        Settings settings = start(Settings.class);
        assertFalse(entry(settings, "Clear cache").getSummary().toString().endsWith("Current cache size: 0 B"));

        tap(settings, "Clear cache");

        assertNull(cache.getString("cached-news"));
        // The summary is refreshed by the tap itself, without reopening the screen.
        assertTrue(entry(settings, "Clear cache").getSummary().toString().endsWith("Current cache size: 0 B"));
    }

    @Test
    public void librariesChangelogAndVersion() {
        Settings settings = start(Settings.class);
        assertEquals("1.3.1", entry(settings, "Version").getSummary());

        tap(settings, "Open source licences");
        ListView libraries = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The licences dialog lists fifteen libraries; tapping the first opens its project page
        // with an ACTION_VIEW intent.
        assertEquals(15, libraries.getAdapter().getCount());
        libraries.performItemClick(null, 0, 0);
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://github.com/android/platform_frameworks_support/tree/master/v4", opened.getDataString());

        tap(settings, "What's new");
        // The latest dialog after the tap is the changelog, which must still be showing.
        Dialog changelog = ShadowDialog.getLatestDialog();
        assertTrue(changelog.isShowing());
        assertTrue(texts(changelog.getWindow().getDecorView()).contains("What's new in this version"));
    }
}
