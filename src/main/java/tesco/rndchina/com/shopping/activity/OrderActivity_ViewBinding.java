/*
 * Connects OrderActivity's view fields to views in its layout, then clears them again. The
 * one-argument constructor searches the activity window. The two-argument one searches a given
 * root, looks up each id, checks the view's type, and assigns it to the activity's package-visible
 * fields. unbind nulls every field and the stored target, so a second call throws.
 */
package tesco.rndchina.com.shopping.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tesco.rndchina.com.R;
import tesco.rndchina.com.view.FlowRadioGroup;

public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private OrderActivity target;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout is found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field in the given text if the id is missing or
    // the view has another type, so every id below must exist in the layout with that type.
    target.order_grid = Utils.findRequiredViewAsType(source, R.id.order_grid, "field 'order_grid'", RecyclerView.class);
    target.addAddress = Utils.findRequiredViewAsType(source, R.id.order_add_address, "field 'addAddress'", LinearLayout.class);
    target.orderModify = Utils.findRequiredViewAsType(source, R.id.order_modify_address, "field 'orderModify'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.order_phone, "field 'phone'", TextView.class);
    target.orderAddress = Utils.findRequiredViewAsType(source, R.id.order_address, "field 'orderAddress'", TextView.class);
    target.order_count = Utils.findRequiredViewAsType(source, R.id.order_list_texr, "field 'order_count'", TextView.class);
    target.exhibition = Utils.findRequiredViewAsType(source, R.id.order_exhibition, "field 'exhibition'", RelativeLayout.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.order_radioview, "field 'radio'", FlowRadioGroup.class);
    target.wexin = Utils.findRequiredViewAsType(source, R.id.order_wexin, "field 'wexin'", RadioButton.class);
    target.zhifubao = Utils.findRequiredViewAsType(source, R.id.order_zhifubao, "field 'zhifubao'", RadioButton.class);
    target.delivery = Utils.findRequiredViewAsType(source, R.id.order_delivery, "field 'delivery'", RadioButton.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.order_remark, "field 'remark'", EditText.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.order_amount_price, "field 'price'", TextView.class);
    target.full_price = Utils.findRequiredViewAsType(source, R.id.order_full_cut_price, "field 'full_price'", TextView.class);
    target.pay_price = Utils.findRequiredViewAsType(source, R.id.order_amount_payable_price, "field 'pay_price'", TextView.class);
    target.submit_price = Utils.findRequiredViewAsType(source, R.id.submit_price, "field 'submit_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    // Makes unbinding one-time: the first call clears target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be freed even if the activity object stays
    // reachable.
    target.order_grid = null;
    target.addAddress = null;
    target.orderModify = null;
    target.name = null;
    target.phone = null;
    target.orderAddress = null;
    target.order_count = null;
    target.exhibition = null;
    target.radio = null;
    target.wexin = null;
    target.zhifubao = null;
    target.delivery = null;
    target.remark = null;
    target.price = null;
    target.full_price = null;
    target.pay_price = null;
    target.submit_price = null;
  }
}
