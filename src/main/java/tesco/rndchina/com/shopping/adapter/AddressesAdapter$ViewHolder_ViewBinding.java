/*
 * Fills the view fields of an address row holder from the row's layout and clears them again. The
 * constructor finds each view by its resource id inside the source view and casts it to the
 * field's type, failing at once if any view is absent or of another class. unbind nulls every
 * field and may run only once per binding object.
 */
package tesco.rndchina.com.shopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tesco.rndchina.com.R;

public class AddressesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressesAdapter.ViewHolder target;

  @UiThread
  public AddressesAdapter$ViewHolder_ViewBinding(AddressesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.addresses_user_name, "field 'userName'", TextView.class);
    target.userTelephone = Utils.findRequiredViewAsType(source, R.id.addresses_user_telephone, "field 'userTelephone'", TextView.class);
    target.addresses = Utils.findRequiredViewAsType(source, R.id.addresses, "field 'addresses'", TextView.class);
    target.defaultCheck = Utils.findRequiredViewAsType(source, R.id.addresses_check, "field 'defaultCheck'", CheckBox.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.addresses_delete, "field 'delete'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.addresses_edit, "field 'edit'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.item_addresses, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressesAdapter.ViewHolder target = this.target;
    // The target reference is dropped before the fields are nulled, so a second unbind call throws
    // here instead of clearing a holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.userTelephone = null;
    target.addresses = null;
    target.defaultCheck = null;
    target.delete = null;
    target.edit = null;
    target.layout = null;
  }
}
