/*
 * Binds the six annotated views of Edit_AddressActivity by id, looking them up in the given source
 * view or, by default, in the activity's decor view. Utils.findRequiredViewAsType fails with an
 * exception naming the field if a view is missing or has the wrong type. unbind clears the fields
 * and the target.
 */
package tesco.rndchina.com.shopping.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tesco.rndchina.com.R;

public class Edit_AddressActivity_ViewBinding implements Unbinder {
  private Edit_AddressActivity target;

  @UiThread
  public Edit_AddressActivity_ViewBinding(Edit_AddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Edit_AddressActivity_ViewBinding(Edit_AddressActivity target, View source) {
    this.target = target;

    target.region = Utils.findRequiredViewAsType(source, R.id.edit_address_region, "field 'region'", TextView.class);
    target.regionView = Utils.findRequiredViewAsType(source, R.id.edit_address_regionView, "field 'regionView'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.edit_address_name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.edit_address_phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.edit_address_code, "field 'code'", EditText.class);
    target.detailed = Utils.findRequiredViewAsType(source, R.id.edit_address_detailed, "field 'detailed'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Edit_AddressActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.region = null;
    target.regionView = null;
    target.name = null;
    target.phone = null;
    target.code = null;
    target.detailed = null;
  }
}
