/*
 * Follows the Partners entry of the settings screen. The tap must record an intent for
 * PartnersActivity, which is then started with it. The first two rows must each start an intent
 * whose data string is that partner's site.
 */
package com.quavitix.ncellappcamp;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 20: the Partners entry of the settings screen lists the partners, sorted by name, each
 * opening its site.
 */
public class PartnersJobTest extends AppTest {

    @Test
    public void partnersAreListedAndOpenTheirSites() {
        Settings settings = start(Settings.class);
        SettingsJobTest.tap(settings, "Partners");
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(PartnersActivity.class.getName(), intent.getComponent().getClassName());

        PartnersActivity partners = start(PartnersActivity.class, intent);
        RecyclerView list = (RecyclerView) partners.findViewById(R.id.partners_listing);
        assertEquals(4, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        // The site intent is read from the application's shadow rather than the activity's, and
        // the address is checked through its data string.
        assertEquals("https://esewa.com.np/home", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        list.getChildAt(1).performClick();
        assertEquals("http://www.kcm.edu.np/", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
