/*
 * Launches the app as the launcher would, waits for the paint view to appear, then renders the
 * whole window into a PNG. The activity class comes from the package's launch intent rather than
 * being named in code.
 */
package com.lanrotia.career;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as the launcher does, with Robolectric as the host, and writes what the window
 * shows to target/start.png. Not a test: run it with mvn test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lanrotia.career");
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup takes the activity through create, start and resume, so the window is laid out and
        // has a size to draw.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        View paintView = activity.findViewById(R.id.paint_view);
        // Polls up to 2000 times at 5 ms intervals (about 10 s), flushing the main looper each
        // time; if the view never shows, the shot is still taken.
        for (int i = 0; i < 2000 && paintView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }

        View window = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        // This relative path needs an existing target folder in the working directory, or the
        // stream fails.
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file.getAbsolutePath());
    }
}
