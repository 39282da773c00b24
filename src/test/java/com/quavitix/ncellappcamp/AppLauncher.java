package com.quavitix.ncellappcamp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the app's launcher activity on the stand-in event site. It prints what the main
 * screen shows once its first loads are in and writes target/main-screen.png.
 * Run with: mvn -B test -Dtest=AppLauncher
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("Stand-in event site at " + server.baseUrl());
        MainActivity activity = start(MainActivity.class);
        // Both section titles show only once their first loads are in.
        waitUntil("the first loads", () -> shows(activity, "News") && shows(activity, "Schedule"));
        // A fixed two seconds of wall time for image downloads, since no condition tells when they
        // end.
        long imagesDue = System.currentTimeMillis() + 2000;
        waitUntil("the images", () -> System.currentTimeMillis() > imagesDue);
        // Lets Picasso's fade-in run its course on Robolectric's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = activity.getWindow().getDecorView();
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        for (String text : texts(screen)) {
            System.out.println("  " + text);
        }
        // Drawn at the decor view's laid-out size. The native graphics mode set on the class gives
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality of 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
