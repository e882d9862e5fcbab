/*
 * Handles plain registration and, when launched with the "TYPE" extra true, binding a phone number
 * to a third-party login. The send-code button posts the phone number with type 1 to ApiType.SMS,
 * and the reply starts a 60-second countdown on its label. Submit validates the inputs, then posts
 * to ApiType.LOGINGNFOR with the intent's appid and type when binding, or to ApiType.REQ
 * otherwise. A LOGINGNFOR reply saves the profile and token in the "User" preferences and opens
 * MainActivity; a successful REQ reply returns result code 10001 and closes the screen.
 */
package tesco.rndchina.com.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import tesco.rndchina.com.BaseActivity;
import tesco.rndchina.com.MainActivity;
import tesco.rndchina.com.R;
import tesco.rndchina.com.my.bean.Register;
import tesco.rndchina.com.my.bean.RegisterData;
import tesco.rndchina.com.protocol.ApiType;
import tesco.rndchina.com.protocol.Request;
import tesco.rndchina.com.util.DialogUtil;
import tesco.rndchina.com.util.PreferenceUtil;
import tesco.rndchina.com.util.Util;

/**
 * 注册 页面
 */

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.register_phone)
    EditText phone;
    @BindView(R.id.register_updata_key)
    TextView updataKey;
    @BindView(R.id.register_key)
    EditText key;
    @BindView(R.id.register_password)
    EditText password;
    @BindView(R.id.register_is_password)
    EditText isPassword;
    @BindView(R.id.register_land)
    TextView land;
    @BindView(R.id.register_agreement)
    CheckBox agreement;

    private String telePhone;   //手机号
    private String pwd;   //密码
    private String ispwd;   //再次输入密码
    private String keys;  //验证码

    private static final String TAG = RegisterActivity.class.getName();
    /**
     * appid, type_ID and type are read from the launching intent in OnActCreate, and appid and
     * type_ID are sent only when type is true.
     */
    private String appid;
    private String type_ID;
    private boolean type;

    @Override
    public int getLayout() {
        return R.layout.activity_register_layout;
    }

    @Override
    public void initView() {
        setLeftIamgeBack();
        setViewClick(R.id.register_land);
        setViewClick(R.id.register_updata_key);
        // register_agreement_text is not a bound field; it only needs a click listener, which
        // opens HelpActivity with state 5.
        setViewClick(R.id.register_agreement_text);
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.register_updata_key:
                // Only emptiness is checked before requesting a code; the mobile-format check runs
                // only on submit.
                telePhone = phone.getText().toString().trim();
                if (Util.isEmpty(telePhone)) {
                    ShowToast("手机号不能为空！");
                    return;
                }
                // getSystemService may return null, hence the guard before hiding the keyboard.
                InputMethodManager imms = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imms != null) {
                    imms.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                RequestBody formBody = new FormBody.Builder()
                        .add("user_mobile", telePhone)
                        .add("type", "1")   //  1 表示注册
                        .build();
                execApi(ApiType.SMS, formBody);
                break;
            case R.id.register_land:
                telePhone = phone.getText().toString().trim();
                pwd = password.getText().toString().trim();
                ispwd = isPassword.getText().toString().trim();
                keys = key.getText().toString().trim();
                // The checks run in this order, and the first failure shows its toast and returns,
                // so the user sees one message at a time.
                if (Util.isEmpty(telePhone)) {
                    ShowToast("手机号不能为空！");
                    return;
                }
                if (Util.isNotMobile(telePhone)) {
                    ShowToast("请输入正确的手机号！");
                    return;
                }
                if (Util.isEmpty(keys)) {
                    ShowToast("验证码不能为空！");
                    return;
                }
                if (Util.isEmpty(pwd)) {
                    ShowToast("密码不能为空！");
                    return;
                }
                // Length must be 6 to 18 inclusive: a 5-character password is rejected here, a
                // 19-character one by the next check, and 18 passes.
                if (pwd.length() < 6) {
                    ShowToast("请输入6-18位字母或数字！");
                    return;
                }
                if (pwd.length() > 18) {
                    ShowToast("请输入6-18位字母或数字！");
                    return;
                }
                if (Util.isEmpty(ispwd)) {
                    ShowToast("请输入确认密码！");
                    return;
                }
                if (!ispwd.equals(pwd)) {
                    ShowToast("两次密码不一致！");
                    return;
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                // Nothing is sent until the agreement box is ticked; otherwise a dialog asks for
                // consent and the typed values stay in place.
                if (agreement.isChecked()) {
                    // Binding mode adds appid and type from the intent to the same fields and
                    // calls a separate API; the return skips the plain registration request.
                    if (type) {
                        RequestBody formBody1 = new FormBody.Builder()
                                .add("appid", appid)
                                .add("type", type_ID)
                                .add("user_mobile", telePhone)
                                .add("user_password", pwd)
                                .add("code", keys)
                                .add("deviceinfo", JPushInterface.getRegistrationID(mContext))
                                .build();
                        execApi(ApiType.LOGINGNFOR, formBody1);
                        return;
                    }
                    // deviceinfo carries this device's JPush registration ID in both requests.
                    RequestBody formBody1 = new FormBody.Builder()
                            .add("user_mobile", telePhone)
                            .add("user_password", pwd)
                            .add("code", keys)
                            .add("deviceinfo", JPushInterface.getRegistrationID(mContext))
                            .build();
                    execApi(ApiType.REQ, formBody1);
                } else {
                    DialogUtil.showDialog("请同意协议！", mContext);
                }
                break;
            case R.id.register_agreement_text:
                Intent intent = new Intent(this, HelpActivity.class);
                intent.putExtra("state", 5);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResponsed(Request req) {
        // LOGINGNFOR and SMS replies are handled here; the REQ reply is handled in onResponse
        // instead.
        if (req.getApi() == ApiType.LOGINGNFOR) {
            //第三方 登录
            Register login = (Register) req.getData();
            RegisterData data = login.getData();
            // Each profile field and the token are stored under fixed keys in the "User"
            // preference file before MainActivity is opened.
            PreferenceUtil preferenceUtil = new PreferenceUtil();
            preferenceUtil.init(this, "User");
            preferenceUtil.putString("userName", data.getUser_username());
            preferenceUtil.putString("userPhone", data.getUser_mobile());
            preferenceUtil.putString("img", data.getUser_pics());
            preferenceUtil.putString("sex", data.getUser_gender());
            preferenceUtil.putString("token", data.getToken());
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        } else if (req.getApi() == ApiType.SMS) {
            ShowToast("发送成功");
            // Ticks every 1000 ms for 60000 ms, and the label shows whole seconds left by integer
            // division: 42,700 ms gives "42s". It shows "重新发送" when the countdown ends.
            new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    updataKey.setText((millisUntilFinished / 1000) + "s");
                }

                @Override
                public void onFinish() {
                    updataKey.setText("重新发送");
                }
            }.start();
        }
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        setTitle("注册");
        // Defaults to false, so a plain launch is registration; only a true extra switches the
        // title and the submit request.
        type = getIntent().getBooleanExtra("TYPE", false);
        if (type) {
            setTitle("绑定手机");
        }
        appid = getIntent().getStringExtra("appid");
        type_ID = getIntent().getStringExtra("type");
    }

    @Override
    public void onResponse(Request req) {
        super.onResponse(req);
        // Runs after super.onResponse and acts only on a successful REQ; the intent that launched
        // this screen is returned with extra "text" = "1" under result code 10001.
        if (req.getApi() == ApiType.REQ && req.isSuccess()) {
            Intent intent = getIntent();
            intent.putExtra("text", "1");
            setResult(10001, intent);
            ShowToast("注册成功");
            finish();
        }
    }
}
