/*
 * Binds the views of ServiceActivity. The constructor finds each layout id under a root view and
 * stores it in the matching activity field, and unbind clears those fields once. The submit button
 * is not bound here; OnActCreate registers it through setViewClick.
 */
package tesco.rndchina.com.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tesco.rndchina.com.R;

public class ServiceActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which makes a second unbind throw.
   */
  private ServiceActivity target;

  @UiThread
  public ServiceActivity_ViewBinding(ServiceActivity target) {
    // Using the decor view as root means the layout must already be set when this runs, or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceActivity_ViewBinding(ServiceActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has a different type.
    target.order_name = Utils.findRequiredViewAsType(source, R.id.service_order_name, "field 'order_name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.service_order_price, "field 'price'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.service_order_count, "field 'count'", TextView.class);
    target.goods = Utils.findRequiredViewAsType(source, R.id.service_good_edit, "field 'goods'", EditText.class);
    target.imgs = Utils.findRequiredViewAsType(source, R.id.service_good_imgs, "field 'imgs'", RecyclerView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.service_name_edit, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.service_phone_edit, "field 'phone'", EditText.class);
    // change and Return are the two type buttons whose backgrounds and text colours OnViewClick
    // swaps.
    target.change = Utils.findRequiredViewAsType(source, R.id.service_return_change, "field 'change'", TextView.class);
    target.Return = Utils.findRequiredViewAsType(source, R.id.service_return, "field 'Return'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.service_order_number, "field 'number'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.service_order_prices, "field 'orderPrice'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.service_order_time, "field 'time'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.service_order_img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    // Only the fields set by the constructor are cleared; list, adapter and the other state stay
    // on the activity.
    target.order_name = null;
    target.price = null;
    target.count = null;
    target.goods = null;
    target.imgs = null;
    target.name = null;
    target.phone = null;
    target.change = null;
    target.Return = null;
    target.number = null;
    target.orderPrice = null;
    target.time = null;
    target.img = null;
  }
}
