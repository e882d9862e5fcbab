/*
 * Checks app start. With the guide marked as seen in the index preference, the splash screen
 * starts MainActivity after its delay and finishes itself, and MainActivity opens with
 * HomeFragment in its frame.
 */
package tesco.rndchina.com;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import tesco.rndchina.com.home.activity.IndexActivity;
import tesco.rndchina.com.home.fragment.HomeFragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends TestSupport {

    @Test
    public void splashLeadsToMainWithHomeTab() {
        // A returning user: the guide pages have been seen (GuideActivity wrote the "index" preference).
        tesco.rndchina.com.util.PreferenceUtil index = new tesco.rndchina.com.util.PreferenceUtil();
        index.init(org.robolectric.RuntimeEnvironment.getApplication(), "index");
        index.putInt("index", 1);
        ActivityController<IndexActivity> splash = Robolectric.buildActivity(IndexActivity.class).setup();
        // Advances the main looper's clock 2.1 s so delayed work posted during the splash's setup
        // runs.
        pass(2100);
        Intent i = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        // MainActivity is built from the intent the splash sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, i).setup().get();
        // Idling lets the main screen's fragment transaction commit before the frame is checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_main_frame) instanceof HomeFragment);
    }
}
