/*
 * Assigns the order row's single image view to Order_Shop_Adapter.ViewHolder.img, failing at
 * construction if the view is missing or not an ImageView, and nulls it on unbind, which throws if
 * called a second time.
 */
package tesco.rndchina.com.shopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tesco.rndchina.com.R;

public class Order_Shop_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Order_Shop_Adapter.ViewHolder target;

  @UiThread
  public Order_Shop_Adapter$ViewHolder_ViewBinding(Order_Shop_Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.itme_order_img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Order_Shop_Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
