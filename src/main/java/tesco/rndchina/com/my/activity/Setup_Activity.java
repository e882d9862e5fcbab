package tesco.rndchina.com.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import tesco.rndchina.com.BaseActivity;
import tesco.rndchina.com.R;
import tesco.rndchina.com.protocol.Request;
import tesco.rndchina.com.util.PreferenceUtil;

/**
 * 设置 页面: feedback, user help, about, and log out. MyFragment opens it (my_Setup) only with a
 * token, with no extras.
 */
public class Setup_Activity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_setup;
    }

    @Override
    public void initView() {
        setViewClick(R.id.setup_feedback);
        setViewClick(R.id.setup_help);
        setViewClick(R.id.setup_about);
        setViewClick(R.id.setup_logout);
    }

    @Override
    public void OnViewClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.setup_feedback:
                intent.setClass(this, FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.setup_help:
                // HelpActivity state 2 is the user help page.
                intent.setClass(this, HelpActivity.class);
                intent.putExtra("state", 2);
                startActivity(intent);
                break;
            case R.id.setup_about:
                // HelpActivity state 1 is the about page.
                intent.setClass(this, HelpActivity.class);
                intent.putExtra("state", 1);
                startActivity(intent);
                break;
            case R.id.setup_logout:
                logout();
                break;
        }
    }

    //退出登录
    private void logout() {
        // Clears the user values that Util reads from the "User" preferences. With an empty token
        // MyFragment.onStart shows the login entry again and Util.needsLogin asks for login.
        PreferenceUtil preferenceUtil = new PreferenceUtil();
        preferenceUtil.init(this, "User");
        preferenceUtil.putString("token", "");
        preferenceUtil.putString("userName", "");
        preferenceUtil.putString("userPhone", "");
        preferenceUtil.putString("img", "");
        preferenceUtil.putString("sex", "");
        preferenceUtil.putInt("deviceinfo", 1);
        finish();
    }

    @Override
    public void onResponsed(Request req) {

    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        setLeftIamgeBack();
        setTitle("设置");
    }
}
