/*
 * Robolectric tests that drive the main screen's My tab and the screens it starts: logging in, the
 * order and service shortcuts, editing the profile name, uploading an avatar, settings with
 * logout, sending feedback and the help pages. myTab builds MainActivity into the shared field
 * main, so it must run before tapOnMy, openProfile or backToMain. Most taps are checked only
 * through the intent the shadow activity recorded. Where the next screen's behaviour matters, the
 * test builds that activity with start and hands its result back to main with receiveResult, since
 * separately built activities are not linked. Server effects are awaited with waitUntil, which
 * idles the main looper while OkHttp replies come in.
 */
package tesco.rndchina.com;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;

import tesco.rndchina.com.my.activity.CollectionActivity;
import tesco.rndchina.com.my.activity.FeedbackActivity;
import tesco.rndchina.com.my.activity.HelpActivity;
import tesco.rndchina.com.my.activity.LoginActivity;
import tesco.rndchina.com.my.activity.MessesActivity;
import tesco.rndchina.com.my.activity.MyOderActivity;
import tesco.rndchina.com.my.activity.RepairActivity;
import tesco.rndchina.com.my.activity.Setup_Activity;
import tesco.rndchina.com.my.activity.UserActivity;
import tesco.rndchina.com.my.fragment.ReceiptFragment;
import tesco.rndchina.com.util.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the My tab and the screens it opens. */
public class ProfileJobsTest extends TestSupport {

    /**
     * Set by myTab. Every helper that taps or reads the main screen dereferences it, so it must be
     * set first.
     */
    private ActivityController<MainActivity> main;

    /** The main screen with the My tab tapped. */
    private View myTab() {
        // Each call builds a fresh MainActivity, replacing any earlier one held in main.
        main = open(MainActivity.class, new Intent());
        main.get().findViewById(R.id.iv_main_my).performClick();
        // The My fragment's name view appearing shows the tab switch has been committed and
        // inflated.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return main.get().findViewById(R.id.my_name) != null;
            }
        });
        // Returning the frame container lets later text and icon lookups search the My fragment's
        // views.
        return main.get().findViewById(R.id.fl_main_frame);
    }

    /** Back on the main screen after another screen closed. */
    private void backToMain() {
        // Replays the callbacks Android sends when the screen on top closes, so the main screen
        // reruns its resume work and picks up a login or logout made meanwhile.
        main.pause().stop().restart().start().resume();
        // The condition holds at once, so this only idles the main looper a single time to run
        // work the resume posted.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return true;
            }
        });
    }

    /**
     * Taps a view on the main screen and returns the intent that tap recorded, or null if it
     * started nothing; the target activity is not created.
     */
    private Intent tapOnMy(int id) {
        main.get().findViewById(id).performClick();
        return shadowOf(main.get()).getNextStartedActivity();
    }

    /**
     * Polls until the TextView id under root shows exactly text, since screens fill these fields
     * from server replies.
     */
    private static void waitFor(final View root, final int id, final String text) {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(text(root, id));
            }
        });
    }

    /**
     * Only explicit intents carry a component; an implicit one would make this throw.
     */
    private static String cls(Intent i) {
        return i.getComponent().getClassName();
    }

    /** UserActivity as the My tab opens it for result, and that request. */
    private ShadowActivity.IntentForResult openProfile() {
        // The profile row starts its screen for result, and the returned IntentForResult keeps the
        // request so receiveResult can route the answer back.
        main.get().findViewById(R.id.my_user_layout).performClick();
        ShadowActivity.IntentForResult r = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(UserActivity.class.getName(), cls(r.intent));
        return r;
    }

    private static int icon(View root, int id) {
        // Reads, through the drawable's shadow, the resource id the icon was created from, so it
        // can be compared with an R.mipmap id.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void myTabLogsInThenEachShortcutOpensItsScreen() {
        View my = myTab();
        // With no token stored, the name row shows the login prompt.
        assertEquals("登录", text(my, R.id.my_name));
        // Logged out, the profile row starts LoginActivity rather than UserActivity.
        Intent i = tapOnMy(R.id.my_user_layout);
        LoginActivity login = start(LoginActivity.class, i);
        assertEquals(1, i.getIntExtra("flag", 0));
        type(login, R.id.login_userName, "13900000002");
        type(login, R.id.login_userPwd, PASSWORD);
        // The login screen finishes itself once the server's reply is handled, which is what
        // waitFinishing polls for.
        login.findViewById(R.id.login_land).performClick();
        waitFinishing(login);
        backToMain();
        // After the resume, the row shows the account's name and the sex icon the server data
        // gives.
        assertEquals("阿杰", text(my, R.id.my_name));
        assertEquals("a male user gets the male icon", R.mipmap.my_sex_male_image, icon(my, R.id.my_sex));

        // The four shortcuts map in order to check values 1 to 4; for example my_order_receipt, at
        // index 2, must send check 3.
        int[] tabs = {R.id.my_order_full, R.id.my_order_payment, R.id.my_order_receipt, R.id.my_order_complete};
        for (int n = 0; n < 4; n++) {
            i = tapOnMy(tabs[n]);
            assertEquals(MyOderActivity.class.getName(), cls(i));
            assertEquals(n + 1, i.getIntExtra("check", 0));
        }
        // After the loop, i is the completed-orders intent with check 4. putExtra overwrites it
        // with 3, so the order screen opens on the awaiting-receipt page.
        MyOderActivity orders = start(MyOderActivity.class, i.putExtra("check", 3));
        Fragment shown = orders.getSupportFragmentManager().findFragmentById(R.id.myorder_viewpager);
        assertTrue("awaiting receipt shows its own list", shown instanceof ReceiptFragment);

        // The remaining shortcuts are checked only by the class they start.
        assertEquals(RepairActivity.class.getName(), cls(tapOnMy(R.id.my_order_return)));
        assertEquals(CollectionActivity.class.getName(), cls(tapOnMy(R.id.my_collection)));
        assertEquals(MessesActivity.class.getName(), cls(tapOnMy(R.id.iv_title_layout_right)));
        assertEquals(Setup_Activity.class.getName(), cls(tapOnMy(R.id.my_Setup)));
        i = tapOnMy(R.id.my_customer_service);
        assertEquals(HelpActivity.class.getName(), cls(i));
        // Customer service uses help state 3, the one state that helpPagesOpenInTheWebView expects
        // to load a chat URL instead of a server page.
        assertEquals(3, i.getIntExtra("state", 0));

        // The permission is granted beforehand, and the test expects the tap to go to the confirm
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Earlier starts are dropped so the read after the dialog can only return the call intent.
        shadowOf(main.get()).clearNextStartedActivities();
        main.get().findViewById(R.id.my_phone).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("400-000-0000", text(ask.getWindow().getDecorView(), R.id.tv_dialog_commom_content));
        ask.findViewById(R.id.tv_dialog_commom_confirm).performClick();
        i = shadowOf(main.get()).getNextStartedActivity();
        // ACTION_CALL places the call directly, which needs CALL_PHONE, unlike ACTION_DIAL.
        assertEquals(Intent.ACTION_CALL, i.getAction());
        assertEquals("tel:400-000-0000", i.getDataString());
    }

    @Test
    public void editedNameIsSavedAndShownOnMyTab() {
        // The token is stored before MainActivity is built, so the My tab opens logged in.
        login();
        View my = myTab();
        ShadowActivity.IntentForResult asked = openProfile();
        UserActivity user = start(UserActivity.class, asked.intent);
        // Typing before the profile reply arrives would let that reply overwrite the new name, so
        // the screen's own value is awaited first.
        waitFor(user.getWindow().getDecorView(), R.id.user_name, "演示用户");
        type(user, R.id.user_name, "小王");
        // The title bar's right text saves the profile, then the screen finishes.
        user.findViewById(R.id.tv_title_layout_right).performClick();
        waitFinishing(user);
        assertEquals("保存成功", toast());

        // Hands UserActivity's result code and data to main's onActivityResult under the original
        // request, the link that Robolectric does not make between separately built activities.
        shadowOf(main.get()).receiveResult(asked.intent, shadowOf(user).getResultCode(), shadowOf(user).getResultIntent());
        waitFor(my, R.id.my_name, "小王");
    }

    @Test
    public void pickedAvatarIsCompressedUploadedAndShown() throws Exception {
        login();
        myTab();
        ShadowActivity.IntentForResult asked = openProfile();
        UserActivity user = start(UserActivity.class, asked.intent);
        waitFor(user.getWindow().getDecorView(), R.id.user_name, "演示用户");   // the name the save sends
        // The avatar view starts a content picker for result, checked below by its action.
        user.findViewById(R.id.user_img).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(user).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File photo = File.createTempFile("photo", ".png");
        // A real PNG is copied to a temp file so the picker's result points at a readable image.
        Files.copy(new File("stubs/server/data/pics/blue.png").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(user).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Runs the work the picker result posted to the main looper before the save is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        user.findViewById(R.id.tv_title_layout_right).performClick();
        waitFinishing(user);
        shadowOf(main.get()).receiveResult(asked.intent, shadowOf(user).getResultCode(), shadowOf(user).getResultIntent());
        // The image path the app stores (read through Util.getImg) takes the server's /uploads/
        // prefix once the upload's reply has been handled.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return Util.getImg(RuntimeEnvironment.getApplication()).startsWith("/uploads/");
            }
        });
        // Fetches that path from the server's base URL. A 200 with a non-empty body shows the
        // uploaded file is being served.
        okhttp3.Response pic = new OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(Util.getHTTPS() + Util.getImg(user)).build()).execute();
        assertEquals(200, pic.code());
        assertTrue(pic.body().bytes().length > 0);
    }

    @Test
    public void settingsOpenPagesAndLogOut() {
        login();
        View my = myTab();
        // The shortcut's intent is built into a live settings screen.
        Setup_Activity setup = start(Setup_Activity.class, tapOnMy(R.id.my_Setup));
        setup.findViewById(R.id.setup_feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), cls(shadowOf(setup).getNextStartedActivity()));
        setup.findViewById(R.id.setup_help).performClick();
        // Help sends state 2 and About sends state 1, matching the order of titles in
        // helpPagesOpenInTheWebView.
        assertEquals(2, shadowOf(setup).getNextStartedActivity().getIntExtra("state", 0));
        setup.findViewById(R.id.setup_about).performClick();
        assertEquals(1, shadowOf(setup).getNextStartedActivity().getIntExtra("state", 0));

        setup.findViewById(R.id.setup_logout).performClick();
        // Checked at once with no wait, so logout must finish the screen synchronously.
        assertTrue(setup.isFinishing());
        backToMain();
        assertEquals("登录", text(my, R.id.my_name));
        // Logged out again, the collection shortcut leads to LoginActivity with flag 1, as the
        // profile row did before login.
        Intent i = tapOnMy(R.id.my_collection);
        assertEquals(LoginActivity.class.getName(), cls(i));
        assertEquals(1, i.getIntExtra("flag", 0));
    }

    @SuppressWarnings("unchecked")
    private static List<com.google.gson.JsonObject> serverFeedback() throws Exception {
        // Returns the server's own feedback list object, read by reflection, so its size grows as
        // submissions arrive. The unchecked cast assumes the field holds JsonObjects.
        return (List<com.google.gson.JsonObject>) serverRecord("feedback");
    }

    @Test
    public void feedbackReachesServerAndEmptyTextIsRefused() throws Exception {
        login();
        myTab();
        Setup_Activity setup = start(Setup_Activity.class, tapOnMy(R.id.my_Setup));
        setup.findViewById(R.id.setup_feedback).performClick();
        FeedbackActivity feedback = (FeedbackActivity) next(setup);
        // The empty submit is refused with a toast. The size of 1 checked later shows it added no
        // record.
        feedback.findViewById(R.id.feedback_submit).performClick();
        waitToast("反馈内容不能为空");
        type(feedback, R.id.feedback_edit, "希望多上新水果");
        feedback.findViewById(R.id.feedback_submit).performClick();
        // Read after the real submit; waitUntil then polls the same list until the server's
        // handler adds to it.
        final List<com.google.gson.JsonObject> held = serverFeedback();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return held.size() == 1;
            }
        });
        assertEquals("希望多上新水果", held.get(0).get("content").getAsString());
        // The server records the logged-in account's phone with the text.
        assertEquals(PHONE, held.get(0).get("user_mobile").getAsString());
        waitToast("感谢您的反馈");
        waitFinishing(feedback);
    }

    @Test
    public void helpPagesOpenInTheWebView() throws Exception {
        // Both arrays are indexed by state minus one. The null id marks state 3, which has no page
        // on the server.
        String[] titles = {"关于我们", "用户帮助", "客服", "服务条款", "用户协议"};
        String[] ids = {"config_about_content", "config_guide_content", null, "config_clause_content", "config_agment_content"};
        for (int state = 1; state <= 5; state++) {
            HelpActivity help = start(HelpActivity.class, new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class).putExtra("state", state));
            assertEquals(titles[state - 1], text(help.getWindow().getDecorView(), R.id.tv_title_layout_title));
            // The shadow only records the URL the WebView was told to load, so the page is fetched
            // separately below.
            String url = shadowOf((WebView) help.findViewById(R.id.help_webview)).getLastLoadedUrl();
            if (ids[state - 1] == null) {
                assertTrue(url.startsWith("http://p.qiao.baidu.com/cps/chat"));
                continue;
            }
            // For example, state 1 must load getpageinfo with type=3 and id=config_about_content.
            assertEquals(Util.getHTTPS() + "/api/index/getpageinfo/?type=3&id=" + ids[state - 1], url);
            okhttp3.Response page = new OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute();
            assertEquals(200, page.code());
            // The server's page must contain the same title the screen shows.
            assertTrue(page.body().string().contains(titles[state - 1]));
        }
    }
}
