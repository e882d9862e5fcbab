/*
 * Connects an order-item row to its holder. The constructor finds the image, name, type, price,
 * quantity and service views by id and assigns them to the holder's fields, and unbind() releases
 * them. A lookup fails when a required view is absent or has another type.
 */
package tesco.rndchina.com.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tesco.rndchina.com.R;

public class CommodityListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommodityListAdapter.ViewHolder target;

  @UiThread
  public CommodityListAdapter$ViewHolder_ViewBinding(CommodityListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.item_commodity_img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_commodity_name, "field 'name'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.item_commodity_count, "field 'count'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.item_commodity_price, "field 'price'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.item_commodity_number, "field 'number'", TextView.class);
    target.service = Utils.findRequiredViewAsType(source, R.id.item_commodity_service, "field 'service'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityListAdapter.ViewHolder target = this.target;
    // A second unbind() throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping the row's views alive.
    target.img = null;
    target.name = null;
    target.count = null;
    target.price = null;
    target.number = null;
    target.service = null;
  }
}
