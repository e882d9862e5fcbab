/*
 * Wires FullActivity's 14 annotated views: the constructor looks up each view by id under a root
 * view and assigns it to the matching field, and unbind sets all those fields back to null. A
 * lookup fails at once, with the field name in the message, when a view is missing or has another
 * type.
 */
package tesco.rndchina.com.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tesco.rndchina.com.R;

public class FullActivity_ViewBinding implements Unbinder {
  private FullActivity target;

  @UiThread
  public FullActivity_ViewBinding(FullActivity target) {
    // Uses the window's decor view as the root, so it must run after the activity's layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullActivity_ViewBinding(FullActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws instead of returning null, so a layout without one of these
    // ids fails at binding time rather than at first use.
    target.statcs = Utils.findRequiredViewAsType(source, R.id.full_order_statc, "field 'statcs'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.full_address_name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.full_address_phone, "field 'phone'", TextView.class);
    target.addresses = Utils.findRequiredViewAsType(source, R.id.full_addresses, "field 'addresses'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.full_order_number, "field 'number'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.full_order_recy, "field 'recy'", RecyclerView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.full_remark, "field 'remark'", TextView.class);
    target.amount_price = Utils.findRequiredViewAsType(source, R.id.full_amount_price, "field 'amount_price'", TextView.class);
    target.cut_price = Utils.findRequiredViewAsType(source, R.id.full_full_cut_price, "field 'cut_price'", TextView.class);
    target.payable_price = Utils.findRequiredViewAsType(source, R.id.full_amount_payable_price, "field 'payable_price'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.full_order_count, "field 'count'", TextView.class);
    target.return_order = Utils.findRequiredViewAsType(source, R.id.full_return_order, "field 'return_order'", TextView.class);
    target.submit_order = Utils.findRequiredViewAsType(source, R.id.full_submit_order, "field 'submit_order'", TextView.class);
    target.timeList = Utils.findRequiredViewAsType(source, R.id.full_time_list, "field 'timeList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call fails the check above.
    this.target = null;

    target.statcs = null;
    target.name = null;
    target.phone = null;
    target.addresses = null;
    target.number = null;
    target.recy = null;
    target.remark = null;
    target.amount_price = null;
    target.cut_price = null;
    target.payable_price = null;
    target.count = null;
    target.return_order = null;
    target.submit_order = null;
    target.timeList = null;
  }
}
