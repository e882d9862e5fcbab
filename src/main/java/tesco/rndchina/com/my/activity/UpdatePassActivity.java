package tesco.rndchina.com.my.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import tesco.rndchina.com.BaseActivity;
import tesco.rndchina.com.R;
import tesco.rndchina.com.protocol.ApiType;
import tesco.rndchina.com.protocol.Request;
import tesco.rndchina.com.util.Util;

/**
 * 修改密码 页面: sets a new password for a phone number with an SMS code. LoginActivity opens it
 * (login_forgetPwd) with no extras.
 */
public class UpdatePassActivity extends BaseActivity {
    @BindView(R.id.update_phone)
    EditText phone;
    @BindView(R.id.update_get_key)
    TextView getKey;
    @BindView(R.id.update_key)
    EditText key;
    @BindView(R.id.update_password)
    EditText password;
    @BindView(R.id.update_is_password)
    EditText isPassword;

    private String telePhone;   //手机号
    private String pwd;   //密码
    private String ispwd;   //再次输入密码
    private String keys;  //验证码

    @Override
    public int getLayout() {
        return R.layout.activity_update_pass;
    }

    @Override
    public void initView() {
        setLeftIamgeBack();
        setViewClick(R.id.update_get_key);
        setViewClick(R.id.update_submit);
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.update_get_key:
                telePhone = phone.getText().toString().trim();
                if (Util.isEmpty(telePhone)) {
                    ShowToast("手机号不能为空！");
                    return;
                }
                InputMethodManager imms = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imms != null) {
                    imms.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                RequestBody formBody = new FormBody.Builder()
                        .add("user_mobile", telePhone)
                        .add("type", "2")   //  2 表示修改密码
                        .build();
                execApi(ApiType.SMS, formBody);
                break;
            case R.id.update_submit:
                telePhone = phone.getText().toString().trim();
                pwd = password.getText().toString().trim();
                ispwd = isPassword.getText().toString().trim();
                keys = key.getText().toString().trim();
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
                if (pwd.length() < 6 || pwd.length() > 18) {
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
                RequestBody formBody1 = new FormBody.Builder()
                        .add("user_mobile", telePhone)
                        .add("code", keys)
                        .add("user_password", pwd)
                        .build();
                execApi(ApiType.UPDATA, formBody1);
                break;
        }
    }

    @Override
    public void onResponsed(Request req) {
        if (req.getApi() == ApiType.UPDATA) {
            ShowToast(req.getData().getMessage());
            finish();
        } else if (req.getApi() == ApiType.SMS) {
            ShowToast("发送成功");
            new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    getKey.setText((millisUntilFinished / 1000) + "s");
                }

                @Override
                public void onFinish() {
                    getKey.setText("重新发送");
                }
            }.start();
        }
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        setTitle("修改密码");
    }
}
