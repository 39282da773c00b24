/*
 * Checks the About, FAQ and Terms pages. Each settings entry must start an intent that resolves to
 * the expected page activity, and that page must show the site's text. A refresh made with the
 * site unreachable must offer a retry and leave the text already loaded on screen.
 */
package com.quavitix.ncellappcamp;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 19: the About, FAQ and Terms entries of the settings screen open their page, which shows the
 * page text from the site.
 */
public class BasicPagesJobTest extends AppTest {

    @Test
    public void aboutFaqAndTermsShowTheSitePages() {
        assertShowsPage("About us", AboutActivity.class, "The App Camp is a yearly competition");
        assertShowsPage("FAQ", FaqActivity.class, "Who can take part?");
        assertShowsPage("Terms and conditions", TermsConditionsActivity.class, "Ideas must be the team's own work.");
    }

    @Test
    public void aFailedRefreshKeepsThePageShown() throws IOException {
        AboutActivity about = start(AboutActivity.class);
        waitUntil("the page text", () -> shows(about, "The App Camp is a yearly competition"));
        // Inside offline the app points at a port nothing listens on. The wait stays inside, so
        // the refresh fails before the site's address is restored.
        offline(() -> {
            shadowOf(about).clickMenuItem(R.id.action_refresh);
            waitUntil("the retry offer", () -> LoginJobTest.showsSnackbar(about, "Retry request"));
        });
        assertTrue(shows(about, "The App Camp is a yearly competition"));
    }

    private static void assertShowsPage(String entry, Class<? extends Activity> page, String text) {
        Settings settings = start(Settings.class);
        SettingsJobTest.tap(settings, entry);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        // A non-null resolve shows the intent reaches an activity the app declares.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        assertEquals(page.getName(), intent.getComponent().getClassName());

        Activity activity = start(page, intent);
        waitUntil(entry + " page text", () -> shows(activity, text));
    }
}
