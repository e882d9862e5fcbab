package tesco.rndchina.com;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host: the manifest's launcher activity, against the server that the
 * tesco.server setting names, follows the app's own navigation for a few seconds and saves what
 * shows, on the first run (target/screenshot-first-run.png) and on the next start
 * (target/screenshot.png). Not part of the test run (README: "Start the app").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void launch() throws Exception {
        assertNotNull("set -Dtesco.server=http://127.0.0.1:PORT", System.getProperty("tesco.server"));
        // Started twice, as a user opens it a second time: the first run shows the guide pages.
        shoot(startApp(), "target/screenshot-first-run.png");
        shoot(startApp(), "target/screenshot.png");
    }

    private static Activity startApp() throws Exception {
        Intent start = App().getPackageManager().getLaunchIntentForPackage(App().getPackageName());
        Activity shown = Robolectric.buildActivity(
                Class.forName(start.getComponent().getClassName()).asSubclass(Activity.class), start).setup().get();
        for (int i = 0; i < 100; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            Intent next = shadowOf(shown).getNextStartedActivity();
            if (next != null && next.getComponent() != null) { // the system's own screens (permissions) are not shown here
                shown = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        }
        return shown;
    }

    private static void shoot(Activity shown, String path) throws Exception {
        View root = shown.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(path);
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screenshot of " + shown.getClass().getSimpleName() + ": " + png.getAbsolutePath());
    }

    private static android.app.Application App() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
