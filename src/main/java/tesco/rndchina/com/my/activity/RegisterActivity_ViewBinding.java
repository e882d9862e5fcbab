package tesco.rndchina.com.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tesco.rndchina.com.R;

/**
 * Binds the seven registration views of RegisterActivity and nulls each of them on unbind.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from source or has the wrong type, e.g.
    // register_agreement not being a CheckBox. Every field is therefore set once construction
    // finishes.
    target.phone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'phone'", EditText.class);
    target.updataKey = Utils.findRequiredViewAsType(source, R.id.register_updata_key, "field 'updataKey'", TextView.class);
    target.key = Utils.findRequiredViewAsType(source, R.id.register_key, "field 'key'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'password'", EditText.class);
    target.isPassword = Utils.findRequiredViewAsType(source, R.id.register_is_password, "field 'isPassword'", EditText.class);
    target.land = Utils.findRequiredViewAsType(source, R.id.register_land, "field 'land'", TextView.class);
    target.agreement = Utils.findRequiredViewAsType(source, R.id.register_agreement, "field 'agreement'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // target is read into a local and then cleared, so a repeated unbind throws instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.updataKey = null;
    target.key = null;
    target.password = null;
    target.isPassword = null;
    target.land = null;
    target.agreement = null;
  }
}
