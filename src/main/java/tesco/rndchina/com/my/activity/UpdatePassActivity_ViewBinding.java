package tesco.rndchina.com.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tesco.rndchina.com.R;

public class UpdatePassActivity_ViewBinding implements Unbinder {
  private UpdatePassActivity target;

  @UiThread
  public UpdatePassActivity_ViewBinding(UpdatePassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePassActivity_ViewBinding(UpdatePassActivity target, View source) {
    this.target = target;

    target.phone = Utils.findRequiredViewAsType(source, R.id.update_phone, "field 'phone'", EditText.class);
    target.getKey = Utils.findRequiredViewAsType(source, R.id.update_get_key, "field 'getKey'", TextView.class);
    target.key = Utils.findRequiredViewAsType(source, R.id.update_key, "field 'key'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.update_password, "field 'password'", EditText.class);
    target.isPassword = Utils.findRequiredViewAsType(source, R.id.update_is_password, "field 'isPassword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.getKey = null;
    target.key = null;
    target.password = null;
    target.isPassword = null;
  }
}
