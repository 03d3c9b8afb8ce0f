/*
 * Builds the activity from the launch intent and runs pending main-looper work. It then draws the
 * decor view into a bitmap of its size and writes that bitmap as a PNG.
 */
package com.jalvetra.nulisjawa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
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
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app in its host here, Robolectric: launches MainActivity as Android's launcher would
 * and writes a PNG of the screen that it shows to target/start.png. Not one of the tests; run it
 * with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Delivers the ad failure posted by loadAd, so the picture shows the banner already
        // hidden.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                Bitmap.Config.ARGB_8888);
        // Real pixels come only because the class runs in Robolectric's native graphics mode.
        screen.draw(new Canvas(bitmap));
        // Relative to the working directory; without a target folder the stream can't open and the
        // run fails.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
