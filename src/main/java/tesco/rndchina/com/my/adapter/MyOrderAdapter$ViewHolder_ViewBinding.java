/*
 * Finds the six views of an order row, among them the nested RecyclerView for product images, and
 * assigns them to the holder's fields; unbind nulls them and the stored target. Calling unbind a
 * second time throws, as the first call leaves target null.
 */
package tesco.rndchina.com.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tesco.rndchina.com.R;

public class MyOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyOrderAdapter.ViewHolder target;

  @UiThread
  public MyOrderAdapter$ViewHolder_ViewBinding(MyOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, naming the field in the
    // message, so the item_myorder layout must provide every id below.
    target.click = Utils.findRequiredViewAsType(source, R.id.item_myorder_click, "field 'click'", ImageView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.item_myorder_number, "field 'number'", TextView.class);
    target.prices = Utils.findRequiredViewAsType(source, R.id.item_myorder_prices, "field 'prices'", TextView.class);
    target.imageList = Utils.findRequiredViewAsType(source, R.id.item_myorder_list, "field 'imageList'", RecyclerView.class);
    target.shop = Utils.findRequiredViewAsType(source, R.id.item_myorder_shop, "field 'shop'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_myorder_time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.click = null;
    target.number = null;
    target.prices = null;
    target.imageList = null;
    target.shop = null;
    target.time = null;
  }
}
