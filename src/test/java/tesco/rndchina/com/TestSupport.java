package tesco.rndchina.com;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;

import stubserver.StubServer;
import tesco.rndchina.com.fragment.FragmentFactory;
import tesco.rndchina.com.protocol.App;
import tesco.rndchina.com.util.PreferenceUtil;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Shared set-up for the job tests: the stand-in server, login, screens, gestures and waiting for replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {
    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "123456";
    private static StubServer server;

    public static StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("tesco.server", "http://127.0.0.1:" + server.port());
        }
        return server;
    }

    @Before
    public void freshState() {
        server().reset();
        FragmentFactory.getInstance().clear();
    }

    /** Activities and fragments of an earlier test must not keep receiving EventBus posts. */
    @After
    public void unregisterAll() {
        for (Activity a : new ArrayList<>(App.getApp().unDestroyActivityList)) {
            unregister(a);
            if (a instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                    unregister(f);
                }
            }
        }
    }

    private static void unregister(Object o) {
        if (EventBus.getDefault().isRegistered(o)) EventBus.getDefault().unregister(o);
    }

    /** Runs the main looper until the condition holds; replies arrive from OkHttp's threads. */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) return;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("condition not met in time");
    }

    /** Idles the main looper for ms of real time, e.g. while replies or other threads' work come in. */
    public static void settle(final long ms) {
        final long end = System.currentTimeMillis() + ms;
        waitUntil(() -> System.currentTimeMillis() >= end);
    }

    /** Lets the app's delayed work (postDelayed) of the next ms run. */
    public static void pass(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static void waitToast(final String text) {
        waitUntil(() -> text.equals(toast()));
    }

    public static void waitFinishing(final Activity a) {
        waitUntil(() -> a.isFinishing());
    }

    /** Waits until the progress dialog shown last is closed by the reply. */
    public static void waitDialogClosed() {
        final android.app.Dialog d = ShadowDialog.getLatestDialog();
        waitUntil(() -> !d.isShowing());
    }

    /** A form POST to the stand-in server, as the app would send it; returns its whole answer. */
    public static JsonObject api(String path, String... keysAndValues) {
        try {
            FormBody.Builder b = new FormBody.Builder();
            for (int i = 0; i < keysAndValues.length; i += 2) b.add(keysAndValues[i], keysAndValues[i + 1]);
            String body = new OkHttpClient().newCall(new okhttp3.Request.Builder()
                    .url(System.getProperty("tesco.server") + path).post(b.build()).build()).execute().body().string();
            return new JsonParser().parse(body).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Logs the demo account in at the server and stores its token where the app reads it. */
    public static String login() {
        String token = api("/Api/user/login", "user_mobile", PHONE, "user_password", PASSWORD)
                .getAsJsonObject("data").get("token").getAsString();
        PreferenceUtil sp = new PreferenceUtil();
        sp.init(App.getApp(), "User");
        sp.putString("token", token);
        return token;
    }

    /** "cartid:number:is_select" of every cart line the server holds for the token, joined by spaces. */
    public static String cart(String token) {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : api("/api/cart/getShoppingCartListInfo", "token", token).getAsJsonObject("data").getAsJsonArray("cartList")) {
            JsonObject c = e.getAsJsonObject();
            b.append(b.length() == 0 ? "" : " ").append(c.get("cartid").getAsString()).append(':')
                    .append(c.get("number").getAsString()).append(':').append(c.get("is_select").getAsString());
        }
        return b.toString();
    }

    /** A record the stand-in server holds (a field of its shop), as its data files would set it. */
    public static Object serverRecord(String name) throws Exception {
        Field shop = server().getClass().getDeclaredField("shop");
        shop.setAccessible(true);
        Object s = shop.get(server());
        Field record = s.getClass().getDeclaredField(name);
        record.setAccessible(true);
        return record.get(s);
    }

    public static <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup();
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return open(cls, intent).get();
    }

    /** The activity the given one started last, created and resumed as Android would. */
    public static Activity next(Activity from) {
        return build(nextStarted(from)).setup().get();
    }

    /** Follows the last start from the given screen, which goes to the back as Android would. */
    public static ActivityController<Activity> forward(ActivityController<? extends Activity> from) {
        Intent i = nextStarted(from.get());
        from.pause();
        ActivityController<Activity> to = build(i).setup();
        from.stop();
        return to;
    }

    /** The user leaves top (back key or its own finish) and lands on under again. */
    public static void back(ActivityController<? extends Activity> top, ActivityController<? extends Activity> under) {
        top.pause();
        under.restart().resume();
        top.stop().destroy();
        shadowOf(getMainLooper()).idle();
    }

    private static Intent nextStarted(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", i);
        return i;
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> build(Intent i) {
        try {
            return Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The item view at pos, scrolled into sight first; a list not laid out yet is laid out tall enough to hold it. */
    public static View row(RecyclerView list, int pos) {
        list.scrollToPosition(pos);
        shadowOf(getMainLooper()).idle();
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(pos);
        if (h == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 8000);
            h = list.findViewHolderForAdapterPosition(pos);
        }
        assertNotNull("no row " + pos, h);
        return h.itemView;
    }

    /** The row at from bound again to the item at to, as scrolling recycles a row for another item; returns that row. */
    @SuppressWarnings("unchecked")
    public static View rebind(RecyclerView list, int from, int to) {
        RecyclerView.ViewHolder h = list.getChildViewHolder(row(list, from));
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).onBindViewHolder(h, to);
        return h.itemView;
    }

    /**
     * A finger pull on a refresh layout: down refreshes, up (at the content's end) loads more.
     * Then the 2 s the screens wait before they ask the server, and for a refresh, until it has finished.
     */
    public static void pull(ViewGroup layout, boolean down) {
        // The content is the layout's last child (the header goes in front of it). The user
        // first scrolls it to the end the finger pulls at.
        final View content = layout.getChildAt(layout.getChildCount() - 1);
        int way = down ? -1 : 1;
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).scrollToPosition(down ? 0 : rows((RecyclerView) content) - 1);
            shadowOf(getMainLooper()).idle();
        }
        for (int n = 0; n < 5 && content.canScrollVertically(way); n++) content.scrollBy(0, way * 100000);
        shadowOf(getMainLooper()).idle();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        float dy = -way * 140 * layout.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 5, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y + dy, 0));
        pass(2500);
        // A refresh holds the content down until the screen finishes it.
        if (down) waitUntil(() -> content.getTranslationY() == 0);
    }
}
