package tesco.rndchina.com;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Screen helpers for the order, return, message and favourites job tests. */
public abstract class AccountScreens extends TestSupport {

    public static <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Follows the last start from the given screen, which goes to the back as Android would. */
    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> forward(ActivityController<? extends Activity> from) {
        Intent i = shadowOf(from.get()).getNextStartedActivity();
        assertNotNull("no activity started", i);
        try {
            from.pause();
            ActivityController<Activity> to = Robolectric.buildActivity(
                    (Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup();
            from.stop();
            return to;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The user leaves top (back key or its own finish) and lands on under again. */
    public static void back(ActivityController<? extends Activity> top, ActivityController<? extends Activity> under) {
        top.pause();
        under.restart().resume();
        top.stop().destroy();
        shadowOf(getMainLooper()).idle();
    }

    /** The item view at pos, scrolled into sight first. */
    public static View row(RecyclerView list, int pos) {
        list.scrollToPosition(pos);
        shadowOf(getMainLooper()).idle();
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(pos);
        assertNotNull("no row " + pos, h);
        return h.itemView;
    }

    public static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** A finger pull on a refresh layout: down refreshes, up (at the list's end) loads more. */
    public static void pull(View layout, boolean down) {
        // The finger starts from the end of the list it pulls at.
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) layout).getChildAt(1);
        list.scrollToPosition(down ? 0 : rows(list) - 1);
        shadowOf(getMainLooper()).idle();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        float dy = (down ? 1 : -1) * 140 * layout.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 5, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y + dy, 0));
        // The screens wait 2 s before they ask the server.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        // A refresh holds the content down until its reply has been shown.
        if (down) waitUntil(() -> list.getTranslationY() == 0);
    }

    /** Idles the main looper for a while, e.g. while pictures are compressed on other threads. */
    public static void settle(final long ms) {
        final long end = System.currentTimeMillis() + ms;
        waitUntil(() -> System.currentTimeMillis() >= end);
    }

    /** Asks the stand-in server directly, as the app would, to see what it holds. */
    public static JsonObject api(String path, String... kv) {
        FormBody.Builder b = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) b.add(kv[i], kv[i + 1]);
        try {
            String body = new OkHttpClient().newCall(new okhttp3.Request.Builder()
                    .url(System.getProperty("tesco.server") + path).post(b.build()).build()).execute().body().string();
            return new JsonParser().parse(body).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
