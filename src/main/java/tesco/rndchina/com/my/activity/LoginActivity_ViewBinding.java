package tesco.rndchina.com.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tesco.rndchina.com.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.login_userName, "field 'userName'", EditText.class);
    target.userPwd = Utils.findRequiredViewAsType(source, R.id.login_userPwd, "field 'userPwd'", EditText.class);
    target.forgetPwd = Utils.findRequiredViewAsType(source, R.id.login_forgetPwd, "field 'forgetPwd'", TextView.class);
    target.land = Utils.findRequiredViewAsType(source, R.id.login_land, "field 'land'", TextView.class);
    target.regiter = Utils.findRequiredViewAsType(source, R.id.login_regiter, "field 'regiter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.userPwd = null;
    target.forgetPwd = null;
    target.land = null;
    target.regiter = null;
  }
}
