/*
 * Signs the user in either with phone and password or through QQ/WeChat authorization via
 * UMShareAPI. Password login posts mobile, password and the JPush registration id to LOGIN, and
 * onResponsed writes the returned profile and token to the "User" preferences. Third-party login
 * stores the platform uid in appid and a type code in LOGIN_TYPE, posts them to LOGINTHIRD, and
 * then opens RegisterActivity for a result. The "shopping" extra decides whether leaving returns
 * to MainActivity, and "flag" decides whether a successful password login closes the screen.
 */
package tesco.rndchina.com.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import tesco.rndchina.com.BaseActivity;
import tesco.rndchina.com.MainActivity;
import tesco.rndchina.com.R;
import tesco.rndchina.com.my.bean.Register;
import tesco.rndchina.com.my.bean.RegisterData;
import tesco.rndchina.com.protocol.ApiType;
import tesco.rndchina.com.protocol.Request;
import tesco.rndchina.com.util.LogUtil;
import tesco.rndchina.com.util.PreferenceUtil;
import tesco.rndchina.com.util.Util;

public class LoginActivity extends BaseActivity {

    /**
     * Platform uid from the last authorization. exeUMeng sends it, and it is passed on to
     * RegisterActivity.
     */
    private String appid;
    /**
     * Profile from the LOGINTHIRD response. It is held here until onActivityResult saves it.
     */
    private RegisterData umeng;

    @Override
    public int getLayout() {
        return R.layout.activity_login_layout;
    }

    @BindView(R.id.login_userName)
    EditText userName;
    @BindView(R.id.login_userPwd)
    EditText userPwd;
    @BindView(R.id.login_forgetPwd)
    TextView forgetPwd;
    @BindView(R.id.login_land)
    TextView land;
    @BindView(R.id.login_regiter)
    TextView regiter;
    private String name;
    private String pwd;
    /**
     * 0 until an authorization completes, then 1 after WeChat or 2 after QQ. It is sent as the
     * "type" form field.
     */
    private int LOGIN_TYPE = 0;

    @Override
    public void initView() {
        setTitle("登录");
        setViewClick(R.id.login_forgetPwd);
        setViewClick(R.id.login_land);
        setViewClick(R.id.login_regiter);
        setViewClick(R.id.iv_login_wx);
        setViewClick(R.id.iv_login_qq);
        setViewClick(R.id.login_service);
        setViewClick(R.id.iv_title_layout_back);
        findViewById(R.id.iv_title_layout_back).setVisibility(View.VISIBLE);
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.login_land:
                LogUtil.e("Login", userName.getText().toString().trim() + "");
                name = userName.getText().toString().trim();
                pwd = userPwd.getText().toString().trim();
                // The phone field is checked before the password, so only one toast shows per tap.
                if (Util.isEmpty(name)) {
                    ShowToast("手机号不能为空！");
                } else if (Util.isEmpty(pwd)) {
                    ShowToast("密码不能为空！");
                } else {
                    // The keyboard is hidden only after both fields pass the checks.
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }
                    RequestBody bady = new FormBody.Builder()
                            .add("user_mobile", name)
                            .add("user_password", pwd)
                            .add("deviceinfo", JPushInterface.getRegistrationID(mContext))
                            .build();
                    execApi(ApiType.LOGIN, bady);
                }
                break;
            case R.id.login_regiter:
                Intent intents = new Intent(this, RegisterActivity.class);
                intents.putExtra("TYPE_ID", "1");
                startActivity(intents);
                break;
            case R.id.login_forgetPwd:
                Intent it = new Intent();
                it.setClass(this, UpdatePassActivity.class);
                startActivity(it);
                break;
            case R.id.iv_login_wx:
                // authorization runs on a new thread. Its listener later sets appid and LOGIN_TYPE
                // and then calls exeUMeng.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        authorization(SHARE_MEDIA.WEIXIN);
                    }
                }).start();
                break;
            case R.id.iv_login_qq:
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        authorization(SHARE_MEDIA.QQ);
                    }
                }).start();
                break;
            case R.id.login_service:
                Intent it1 = new Intent(this, HelpActivity.class);
                it1.putExtra("state", 4);
                startActivity(it1);
                break;
            case R.id.iv_title_layout_back:
                // With shopping == 1 the back arrow reopens MainActivity before finishing;
                // otherwise it only finishes.
                if (getIntent().getIntExtra("shopping", 0) == 1) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                }
                finish();
                break;
        }
    }

    @Override
    public void onResponsed(Request request) {
        if (request.getApi() == ApiType.LOGIN) {
            Register login = (Register) request.getData();
            RegisterData data = login.getData();
            PreferenceUtil preferenceUtil = new PreferenceUtil();
            preferenceUtil.init(this, "User");
            preferenceUtil.putString("userName", data.getUser_username());
            preferenceUtil.putString("userPhone", data.getUser_mobile());
            preferenceUtil.putString("img", data.getUser_pics());
            preferenceUtil.putString("sex", data.getUser_gender());
            preferenceUtil.putString("token", data.getToken());
            // Integer.valueOf throws NumberFormatException when user_ismessage is null or not
            // numeric.
            preferenceUtil.putInt("deviceinfo", Integer.valueOf(data.getUser_ismessage()));
            if (getIntent().getIntExtra("flag", 0) == 1) {//判断登录成功后是否需要关闭
                finish();
            }
        } else if (request.getApi() == ApiType.LOGINTHIRD) {
            Register login = (Register) request.getData();
            // The third-party profile is kept rather than saved; saving happens in
            // onActivityResult once RegisterActivity returns.
            umeng = login.getData();
            if (request.getApi() == ApiType.LOGINTHIRD) {
                Intent intent = new Intent(this, RegisterActivity.class);
                intent.putExtra("TYPE", true);
                intent.putExtra("appid", appid);
                intent.putExtra("type", "" + LOGIN_TYPE);
                // onActivityResult checks for request code 10001 together with result code 10001.
                startActivityForResult(intent, 10001);
            } else {
                if (getIntent().getIntExtra("flag", 0) == 1) {//判断登录成功后是否需要关闭
                    finish();
                }
            }
        }
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
    }

    //授权操作
    private void authorization(final SHARE_MEDIA tag) {
        // getPlatformInfo reports back through one of the four listener methods. Only onComplete
        // for QQ or WEIXIN carries the login on; the others only log.
        UMShareAPI.get(this).getPlatformInfo(this, tag, new UMAuthListener() {

            /**
             * @desc 授权开始的回调
             * @param platform 平台名称
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Log.e("LoginActivity", "授权开始");
            }

            /**
             * @desc 授权成功的回调
             * @param platform 平台名称
             * @param action 行为序号
             * @param data 用户资料返回
             */
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

                Log.e("LoginActivity", "onComplete 授权完成");
                // uid is the only value used beyond logging. If the key is absent, appid becomes
                // null.
                String uid = data.get("uid");
                String openid = data.get("openid");
                String unionid = data.get("unionid");
                String access_token = data.get("access_token");
                String refresh_token = data.get("refresh_token");
                String expires_in = data.get("expires_in");
                String name = data.get("name");//名称
                String gender = data.get("gender");//性别
                String iconurl = data.get("iconurl");//头像地址
                Log.e("LoginActivity", "name=" + name + ",gender=" + gender);
                // QQ sets type 2 and WeChat type 1. Any other platform falls to default and sends
                // nothing.
                switch (platform) {
                    case QQ:
                        LOGIN_TYPE = 2;
                        appid = uid;
                        Log.e("QQ登录成功", "" + appid);
                        exeUMeng();
                        break;
                    case WEIXIN:
                        LOGIN_TYPE = 1;
                        appid = uid;
                        Log.e("微信登录成功", "" + appid);
                        exeUMeng();
                        break;
                    default:
                        break;
                }
            }

            /**
             * @desc 授权失败的回调
             * @param platform 平台名称
             * @param action 行为序号
             * @param t 错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Log.e("LoginActivity", "授权失败");
            }

            /**
             * @desc 授权取消的回调
             * @param platform 平台名称
             * @param action 行为序号
             */
            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Log.e("LoginActivity", "授权取消");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10001 on request 10001 saves umeng; unlike password login, deviceinfo
        // is not written. Every other result goes to UMShareAPI so its authorization callbacks can
        // fire.
        if (requestCode == 10001 && resultCode == 10001) {
            PreferenceUtil preferenceUtil = new PreferenceUtil();
            preferenceUtil.init(this, "User");
            preferenceUtil.putString("userName", umeng.getUser_username());
            preferenceUtil.putString("userPhone", umeng.getUser_mobile());
            preferenceUtil.putString("img", umeng.getUser_pics());
            preferenceUtil.putString("sex", umeng.getUser_gender());
            preferenceUtil.putString("token", umeng.getToken());
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Posts appid and LOGIN_TYPE, so both must be set first, as onComplete does.
     */
    public void exeUMeng() {
        RequestBody bady = new FormBody.Builder()
                .add("appid", appid)
                .add("type", LOGIN_TYPE + "")
                .build();
        execApi(ApiType.LOGINTHIRD, bady);
    }

    //返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only with shopping == 1 does the back key reopen MainActivity and finish.
        // super.onKeyDown still runs in every case.
        if (getIntent().getIntExtra("shopping", 0) == 1) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
