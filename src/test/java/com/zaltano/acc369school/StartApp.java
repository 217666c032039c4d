/*
 * Walks the chain of activities the app starts on its own. Each pass builds the activity from the
 * intent the previous screen started, so a screen that starts nothing ends the walk, and at most
 * ten screens are visited. The server URL is published through the acc369.server property before
 * the first activity is built, and the server is stopped in finally even when a screen fails.
 */
package com.zaltano.acc369school;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.Server;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README: mvn -B test -Dtest=StartApp): Robolectric as the app's host. It starts the stand-in server,
 * lets Robolectric create SchoolApplication, starts the manifest's launcher activity, runs the main looper as Android
 * would, starts each activity the app starts, and writes a PNG of each screen to target/screens/ while printing its
 * name. It types and clicks nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Server server = new Server(0).start();
        // Set before the launcher activity is built, so the app's first request already goes to
        // this server.
        System.setProperty("acc369.server", server.getBaseUrl());
        try {
            Application app = RuntimeEnvironment.getApplication();
            File dir = new File("target/screens");
            dir.mkdirs();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // Stops when a screen starts nothing (intent is null) or after ten screens.
            for (int n = 1; intent != null && n <= 10; n++) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                // Welcome and splash screens move on after a delay; run the looper over it, and the network replies.
                for (int i = 0; i < 30 && shadowOf(app).peekNextStartedActivity() == null; i++) {
                    // Up to 30 rounds, each advancing the looper by 200 ms, give about 6 s of app
                    // time per screen. The 20 ms sleep gives background network threads real time
                    // to post their replies.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                    Thread.sleep(20);
                }
                // For example, n = 3 and an activity class named Foo give "03_Foo".
                String name = String.format("%02d_%s", n, type.getSimpleName());
                shot(activity, new File(dir, name + ".png"));
                System.out.println("screen " + name);
                // Takes the started intent off the queue, so the next pass builds that activity;
                // null ends the loop.
                intent = shadowOf(app).getNextStartedActivity();
            }
        } finally {
            server.stop();
        }
    }

    private static void shot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so a view not yet laid out is drawn
        // into a 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
