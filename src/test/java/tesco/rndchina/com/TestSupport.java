package tesco.rndchina.com;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;

import stubserver.StubServer;
import tesco.rndchina.com.fragment.FragmentFactory;
import tesco.rndchina.com.protocol.App;
import tesco.rndchina.com.util.PreferenceUtil;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared set-up for the job tests: the stand-in server, login, and waiting for replies. */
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

    /** Logs the demo account in at the server and stores its token where the app reads it. */
    public static String login() {
        try {
            String url = System.getProperty("tesco.server") + "/Api/user/login";
            String body = new OkHttpClient().newCall(new okhttp3.Request.Builder().url(url)
                    .post(new FormBody.Builder().add("user_mobile", PHONE).add("user_password", PASSWORD).build())
                    .build()).execute().body().string();
            String token = new JsonParser().parse(body).getAsJsonObject()
                    .getAsJsonObject("data").get("token").getAsString();
            PreferenceUtil sp = new PreferenceUtil();
            sp.init(App.getApp(), "User");
            sp.putString("token", token);
            return token;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The activity the given one started last, created and resumed as Android would. */
    public static Activity next(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", i != null);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
            return Robolectric.buildActivity(cls, i).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
