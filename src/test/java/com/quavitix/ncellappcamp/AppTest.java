package com.quavitix.ncellappcamp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavitix.ncellappcamp.utils.ApplicationCache;
import com.quavitix.ncellappcamp.utils.PicassoHelper;
import com.quavitix.ncellappcamp.utils.Preferences;
import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import eventsite.EventSiteServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app as its tests see it: one stand-in event site per test JVM, the app pointed at it, and
 * helpers that run the main looper while the loaders work.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** Every seeded user of the stand-in site has this password. */
    protected static final String PASSWORD = "appcamp2027";
    protected static EventSiteServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Started once per JVM and shared by every test class that runs in it.
        if (server == null) {
            server = EventSiteServer.start();
        }
        // The app reads the site address from this property.
        System.setProperty("eventsite.url", server.baseUrl());
    }

    /**
     * The app keeps its disk cache and its Picasso in static singletons, which would outlive the
     * test's application: each test starts from an empty cache in its own application's folder,
     * and with its own Picasso, so that no message that an earlier test's looper reset dropped can
     * break a stats thread for this one. Picasso's own singleton, which some screens use, is
     * cleared too.
     */
    @Before
    public void freshCache() throws ReflectiveOperationException {
        clear(ApplicationCache.class, "applicationCache");
        clear(PicassoHelper.class, "instance");
        clear(Picasso.class, "singleton");
    }

    private static void clear(Class<?> type, String staticField) throws ReflectiveOperationException {
        // Throws NoSuchFieldException if the static field is renamed.
        Field field = type.getDeclaredField(staticField);
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Runs the main looper until the condition holds, failing after 20 seconds. Robolectric's clock
     * moves on with it, so that delayed messages (Picasso's batches) arrive too.
     */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // A wall-clock deadline of 20 s. Each pass advances the looper 20 ms and sleeps 20 ms.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Idles before checking, so messages already posted are handled before the first test
            // of the condition.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // Gives background threads, such as network calls, real time to run between looper
                // passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /**
     * Runs what with the app pointed at a port on this machine that nothing listens on, then
     * points it back at the stand-in site.
     */
    protected static void offline(Runnable what) throws IOException {
        // Port 0 asks for a free port. Once the socket closes, nothing listens there and
        // connections are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("eventsite.url", "http://127.0.0.1:" + socket.getLocalPort());
        }
        try {
            what.run();
        } finally {
            // Restored even when what throws, so later tests reach the site again.
            System.setProperty("eventsite.url", server.baseUrl());
        }
    }

    protected static <T extends Activity> T start(Class<T> activity) {
        return start(activity, new Intent(RuntimeEnvironment.getApplication(), activity));
    }

    protected static <T extends Activity> T start(Class<T> activity, Intent intent) {
        // setup takes the activity through create, start, resume and visible.
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        // Runs the messages posted during setup before the activity is handed back.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The texts of the shown TextViews under root, in layout order. */
    protected static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Skips hidden subtrees, including INVISIBLE ones: children of a hidden parent are not
        // collected even when they are VISIBLE.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * True when any shown text contains the given text as a substring.
     */
    protected static boolean shows(Activity activity, String text) {
        for (String shown : texts(activity.getWindow().getDecorView())) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    protected static Preferences preferences() {
        return new Preferences(RuntimeEnvironment.getApplication());
    }
}
