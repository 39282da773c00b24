/*
 * Tests push handling. Once logged in, starting MainActivity must start
 * GcmRegistrationIntentService; its intent is run by hand, and the site must then accept deleting
 * that token with the session. A push delivered to MyGcmListenerService must post one notification
 * whose tap intent opens MainActivity, and that intent must bring up a dialog with the title and
 * body. Two notifications built at different milliseconds must both auto-cancel and each keep its
 * own data.
 */
package com.quavitix.ncellappcamp;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.iid.InstanceID;
import com.quavitix.ncellappcamp.gcm.GcmRegistrationIntentService;
import com.quavitix.ncellappcamp.gcm.MyGcmListenerService;
import com.quavitix.ncellappcamp.utils.MyNotificationBuilder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 21: once logged in, the main screen registers the push token with the site; a received push
 * shows a notification whose tap opens the main screen with the message dialog.
 */
public class PushJobTest extends AppTest {

    @Test
    public void theMainScreenRegistersThePushTokenOnceLoggedIn() throws IOException {
        SettingsJobTest.logIn("liam-ortiz");
        start(MainActivity.class);
        // Robolectric records started services instead of running them; startedService finds the
        // registration one among them.
        Intent registration = startedService(GcmRegistrationIntentService.class);

        // Handling the recorded intent directly performs the registration within the test thread.
        Robolectric.buildIntentService(GcmRegistrationIntentService.class, registration).create().handleIntent();

        assertTrue(preferences().isTokenSent());
        String token = InstanceID.getInstance(RuntimeEnvironment.getApplication()).getToken(null, "GCM", null);
        // A 200 status on deleting this token with the session shows the registration reached the
        // site.
        assertEquals(200, SettingsJobTest.statusWithSession("DELETE", "push_notifications/" + token));
    }

    @Test
    public void aTappedPushOpensTheMainScreenWithTheMessage() {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MyGcmListenerService.class)
                .putExtra("from", "/topics/global").putExtra("title", "Pitch day moved")
                .putExtra("body", "The pitches now start at 10:00.");
        // startCommand hands the push extras to the service as a started command.
        Robolectric.buildService(MyGcmListenerService.class, push).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertEquals(1, notifications.size());
        assertEquals("Pitch day moved", notifications.get(0).extras.getString(Notification.EXTRA_TITLE));
        // getSavedIntent exposes the intent inside the PendingIntent, so its target is checked
        // without firing it.
        Intent tap = shadowOf(notifications.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());

        start(MainActivity.class, tap);
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.isShowing()
                && texts(dialog.getWindow().getDecorView()).containsAll(List.of("Pitch day moved", "The pitches now start at 10:00."))));
    }

    @Test
    public void eachPushKeepsItsOwnNotificationAndMessage() {
        Context context = RuntimeEnvironment.getApplication();
        MyNotificationBuilder.buildFrom(context, message("First", "One"));
        long first = System.currentTimeMillis();
        // The clock must pass at least one millisecond between the two builds, so any value taken
        // from the current time differs between them.
        waitUntil("the next millisecond", () -> System.currentTimeMillis() > first);
        MyNotificationBuilder.buildFrom(context, message("Second", "Two"));

        List<Notification> notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(2, notifications.size());
        for (Notification notification : notifications) {
            // Each notification must dismiss itself when tapped.
            assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
            // The tap intent carries the message as a serializable extra. Its title and body must
            // match the notification's own, so neither push overwrote the other's data.
            MyNotificationBuilder.NotificationData data = (MyNotificationBuilder.NotificationData)
                    shadowOf(notification.contentIntent).getSavedIntent().getSerializableExtra("notification_json");
            assertEquals(notification.extras.getString(Notification.EXTRA_TITLE), data.title);
            assertEquals(notification.extras.getString(Notification.EXTRA_TEXT), data.body);
        }
    }

    /**
     * Builds the data a push would carry, with only the title and body keys.
     */
    private static Bundle message(String title, String body) {
        Bundle data = new Bundle();
        data.putString("title", title);
        data.putString("body", body);
        return data;
    }

    /**
     * Drains the application's started-service queue until the given class turns up. Intents for
     * other services are consumed along the way. An empty queue ends in an AssertionError naming
     * the service.
     */
    static Intent startedService(Class<?> service) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(service.getName())) {
                return intent;
            }
        }
        throw new AssertionError(service.getSimpleName() + " was not started");
    }
}
