/*
 * Binds the views of RepairDetalisActivity. The constructor looks up each layout id under a root
 * view and stores the view in the matching field of the activity, and unbind sets those fields
 * back to null. Construction must come after the layout is set, and unbind may run only once per
 * binder.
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

public class RepairDetalisActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null marks a binder that has already been cleared.
   */
  private RepairDetalisActivity target;

  @UiThread
  public RepairDetalisActivity_ViewBinding(RepairDetalisActivity target) {
    // Uses the window's decor view as root, so every bound id is searched in the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairDetalisActivity_ViewBinding(RepairDetalisActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming this field when the id is absent or the
    // view has another type, so each id here must exist in the layout.
    target.order_name = Utils.findRequiredViewAsType(source, R.id.repair_order_name, "field 'order_name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.repair_order_price, "field 'price'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.repair_order_count, "field 'count'", TextView.class);
    // The EditText fields are bound even though OnActCreate hides them, so they must stay in
    // activity_repair_details.
    target.goods = Utils.findRequiredViewAsType(source, R.id.repair_good_edit, "field 'goods'", EditText.class);
    target.imgs = Utils.findRequiredViewAsType(source, R.id.repair_good_imgs, "field 'imgs'", RecyclerView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.repair_name_edit, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.repair_phone_edit, "field 'phone'", EditText.class);
    target.serviceOrderNumber = Utils.findRequiredViewAsType(source, R.id.repair_order_number, "field 'serviceOrderNumber'", TextView.class);
    target.serviceOrderTime = Utils.findRequiredViewAsType(source, R.id.repair_order_time, "field 'serviceOrderTime'", TextView.class);
    target.serviceOrderImg = Utils.findRequiredViewAsType(source, R.id.repair_order_img, "field 'serviceOrderImg'", ImageView.class);
    target.serviceReturn = Utils.findRequiredViewAsType(source, R.id.repair_return, "field 'serviceReturn'", TextView.class);
    target.serviceReturnChange = Utils.findRequiredViewAsType(source, R.id.repair_return_change, "field 'serviceReturnChange'", TextView.class);
    target.serviceGoodText = Utils.findRequiredViewAsType(source, R.id.repair_good_text, "field 'serviceGoodText'", TextView.class);
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.repair_name, "field 'serviceName'", TextView.class);
    target.servicePhone = Utils.findRequiredViewAsType(source, R.id.repair_phone, "field 'servicePhone'", TextView.class);
    target.prices = Utils.findRequiredViewAsType(source, R.id.repair_order_prices, "field 'prices'", TextView.class);
    target.statc_text = Utils.findRequiredViewAsType(source, R.id.repair_order_statc, "field 'statc_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairDetalisActivity target = this.target;
    // A second call throws here, because the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released with the layout while the activity object
    // lives on.
    target.order_name = null;
    target.price = null;
    target.count = null;
    target.goods = null;
    target.imgs = null;
    target.name = null;
    target.phone = null;
    target.serviceOrderNumber = null;
    target.serviceOrderTime = null;
    target.serviceOrderImg = null;
    target.serviceReturn = null;
    target.serviceReturnChange = null;
    target.serviceGoodText = null;
    target.serviceName = null;
    target.servicePhone = null;
    target.prices = null;
    target.statc_text = null;
  }
}
