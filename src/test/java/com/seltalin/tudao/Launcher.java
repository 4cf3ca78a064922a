/*
 * Builds the launcher activity from the package manager's launch intent and gives the main looper
 * 3.1 seconds of time. It then repeatedly builds the activity that the current one started next,
 * giving each half a second. It stops when nothing more is started, or when the next intent has no
 * component, which it prints. Finally it draws the last screen's decor view into a bitmap and
 * saves it as a PNG.
 */
package com.seltalin.tudao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command: starts the app as Android would from its launcher intent, with the backend
 * stand-in, lets the splash pass, follows the activities started and writes target/start.png of the screen reached.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends BackendTest {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Runs the tasks due within 3.1 seconds, so work delayed by up to that long, such as a
        // timed splash, gets to start its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        Intent next;
        // peek leaves the intent queued for follow to take. An intent without a component is
        // implicit and cannot be built as an activity, so the loop stops there.
        while ((next = shadowOf(activity).peekNextStartedActivity()) != null && next.getComponent() != null) {
            activity = follow(activity);
            // Each new screen gets half a second of looper time to start the next one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            System.out.println("Started " + activity.getClass().getName());
        }
        if (next != null) {
            System.out.println("Asks the system for " + next);
        }
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, since setup has already laid out the
        // window.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // A relative path resolved against the test's working directory. The target directory must
        // already exist, or the stream fails to open.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen reached: " + activity.getClass().getName() + ", picture: " + png.getAbsolutePath());
    }
}
