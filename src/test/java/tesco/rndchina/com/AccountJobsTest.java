/*
 * Drives account screens through their views against the server helpers from TestSupport, covering
 * registration, login, password reset, phone binding and the update popup on start. Each case
 * types into fields and taps buttons, then waits for a toast or for the activity to finish. It
 * confirms the outcome through the profile values Util reads back or through direct API calls. The
 * update case edits the server's version record before starting MainActivity.
 */
package tesco.rndchina.com;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.Callable;

import tesco.rndchina.com.my.activity.LoginActivity;
import tesco.rndchina.com.my.activity.RegisterActivity;
import tesco.rndchina.com.my.activity.UpdatePassActivity;
import tesco.rndchina.com.util.Util;
import tesco.rndchina.com.util.VersionUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs reached from the login screen, and the update check on start. */
public class AccountJobsTest extends TestSupport {

    /** Login as MyFragment opens it for a tap on the header when nobody is logged in. */
    private static LoginActivity loginScreen() {
        return start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("flag", 1));
    }

    /** Asks for an SMS code on the screen and returns the one the server sent. */
    private static String smsCode(Activity a, int phoneId, int buttonId, String phone) {
        type(a, phoneId, phone);
        tap(a, buttonId);
        // Waits for the success toast before reading the code, so the server has recorded a code
        // for this phone.
        waitToast("发送成功");
        return server().smsCode(phone);
    }

    @Test
    public void registerSendsCodeRefusesWrongCodeThenRegisters() throws Exception {
        LoginActivity login = loginScreen();
        tap(login, R.id.login_regiter);
        RegisterActivity reg = (RegisterActivity) next(login);
        assertEquals("注册", text(reg.getWindow().getDecorView(), R.id.tv_title_layout_title));
        String phone = "13700000001";
        String code = smsCode(reg, R.id.register_phone, R.id.register_updata_key, phone);
        // After a send, the button's label ends in "s", the form a seconds count would take.
        assertTrue(text(reg.getWindow().getDecorView(), R.id.register_updata_key).endsWith("s"));

        type(reg, R.id.register_password, "abc123");
        type(reg, R.id.register_is_password, "abc123");
        ((CheckBox) reg.findViewById(R.id.register_agreement)).setChecked(true);
        // Picks a six-digit code that must differ from the real one, so the wrong-code path runs
        // whatever code the server chose.
        type(reg, R.id.register_key, code.equals("000000") ? "111111" : "000000");
        tap(reg, R.id.register_land);
        waitToast("验证码错误");
        // The screen must stay open so the real code can be tried next on the same form.
        assertFalse("a failed registration must not close as a success", reg.isFinishing());

        type(reg, R.id.register_key, code);
        tap(reg, R.id.register_land);
        waitFinishing(reg);
        assertEquals("注册成功", toast());
        assertEquals(10001, shadowOf(reg).getResultCode());
        // A login through the API with the new phone and password must contain the quoted 1000
        // code, showing the account exists on the server.
        assertTrue(api("/Api/user/login", "user_mobile", phone, "user_password", "abc123").toString().contains("\"1000\""));
    }

    @Test
    public void loginRefusesEmptyAndWrongPasswordThenStoresProfile() {
        LoginActivity login = loginScreen();
        type(login, R.id.login_userName, PHONE);
        tap(login, R.id.login_land);
        // The toast is read without waiting, so the tap must show it synchronously.
        assertEquals("密码不能为空！", toast());

        type(login, R.id.login_userPwd, "999999");
        tap(login, R.id.login_land);
        waitToast("密码错误");
        assertFalse(login.isFinishing());

        type(login, R.id.login_userPwd, PASSWORD);
        tap(login, R.id.login_land);
        waitFinishing(login);
        // Token, name, phone and avatar path are read back through Util and must match the
        // server's profile for PHONE.
        assertFalse(Util.getToken(login).isEmpty());
        assertEquals("演示用户", Util.getName(login));
        assertEquals(PHONE, Util.getPhone(login));
        assertEquals("/pics/avatar.png", Util.getImg(login));
    }

    @Test
    public void forgotPasswordSetsNewPasswordThatLogsIn() {
        LoginActivity login = loginScreen();
        tap(login, R.id.login_forgetPwd);
        UpdatePassActivity pass = (UpdatePassActivity) next(login);
        String code = smsCode(pass, R.id.update_phone, R.id.update_get_key, PHONE);
        type(pass, R.id.update_key, code);
        type(pass, R.id.update_password, "654321");
        type(pass, R.id.update_is_password, "654321");
        tap(pass, R.id.update_submit);
        waitFinishing(pass);
        assertEquals("密码修改成功", toast());

        // The login screen stays open behind the reset screen, so the new password is tried there.
        type(login, R.id.login_userName, PHONE);
        type(login, R.id.login_userPwd, "654321");
        tap(login, R.id.login_land);
        waitFinishing(login);
        assertFalse(Util.getToken(login).isEmpty());
    }

    /** The platform sign-in can't be had here; the bind screen LoginActivity opens after LOGINTHIRD can. */
    @Test
    public void bindingPhoneAfterThirdPartyLoginLogsInAndOpensMain() throws Exception {
        // Before binding, the server answers with an empty token for this app id.
        assertTrue(api("/api/user/getAppidIsBindUserName", "appid", "wx-uid-1", "type", "1").toString().contains("\"token\":\"\""));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)
                .putExtra("TYPE", true).putExtra("appid", "wx-uid-1").putExtra("type", "1");
        RegisterActivity reg = start(RegisterActivity.class, i);
        assertEquals("绑定手机", text(reg.getWindow().getDecorView(), R.id.tv_title_layout_title));
        String phone = "13900000001";
        type(reg, R.id.register_key, smsCode(reg, R.id.register_phone, R.id.register_updata_key, phone));
        type(reg, R.id.register_password, PASSWORD);
        type(reg, R.id.register_is_password, PASSWORD);
        ((CheckBox) reg.findViewById(R.id.register_agreement)).setChecked(true);
        tap(reg, R.id.register_land);
        // Success shows as a stored token rather than the screen finishing, since this flow opens
        // MainActivity.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !Util.getToken(RuntimeEnvironment.getApplication()).isEmpty();
            }
        });
        assertEquals(MainActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
        assertEquals("小林", Util.getName(reg));
        assertEquals("男", Util.getSex(reg));
        // Afterwards the same query names the new phone, so the binding reached the server.
        assertTrue(api("/api/user/getAppidIsBindUserName", "appid", "wx-uid-1", "type", "1").toString().contains(phone));
    }

    /** Sets a field of the server's version record, as an edited version.json would. */
    private static void versionRecord(String key, String value) throws Exception {
        ((JsonObject) serverRecord("version")).addProperty(key, value);
    }

    private static PopupWindow updatePopup() {
        // Polls until Robolectric reports a popup that is showing, then returns the latest one.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return p != null && p.isShowing();
            }
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void updateCheckOnStartDownloadsAndInstallsOrInsistsWhenForced() throws Exception {
        // A version one above the installed code makes the server offer an update, and isupdate 0
        // marks it as optional.
        versionRecord("version_id", "" + (VersionUtil.getVersionCode(RuntimeEnvironment.getApplication()) + 1));
        versionRecord("isupdate", "0");
        start(MainActivity.class, new Intent());
        PopupWindow optional = updatePopup();
        optional.getContentView().findViewById(R.id.tv_delete_address_cancel).performClick();
        assertFalse("取消 closes an update that isn't forced", optional.isShowing());

        // With isupdate 1, cancel shows a toast and the popup stays open.
        versionRecord("isupdate", "1");
        start(MainActivity.class, new Intent());
        PopupWindow forced = updatePopup();
        View popup = forced.getContentView();
        assertEquals("有新版本：1.1", text(popup, R.id.tv_delete_title));
        assertTrue(text(popup, R.id.tv_delete_remind).startsWith("1. 新增进口水果频道"));

        popup.findViewById(R.id.tv_delete_address_cancel).performClick();
        assertEquals("请更新程序", toast());
        assertTrue(forced.isShowing());

        final Application app = RuntimeEnvironment.getApplication();
        final File apk = new File(VersionUtil.getDownloadDir(), "Tesco.apk");
        // Removes any earlier download so the length check measures this run's file.
        apk.delete();
        popup.findViewById(R.id.tv_delete_address_confirm).performClick();
        final Intent[] started = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Drains every started activity and keeps the last ACTION_VIEW one, since other
                // activities may be started along the way.
                for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                    if (Intent.ACTION_VIEW.equals(i.getAction())) started[0] = i;
                }
                return started[0] != null;
            }
        });
        Intent install = started[0];
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file must have the same byte count as the server's app.apk.
        assertEquals(new File("stubs/server/data/download/app.apk").length(), apk.length());
    }
}
