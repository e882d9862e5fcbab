/*
 * Connects a GoodsAdapter.ViewHolder to the views of an inflated goods row. The constructor finds
 * six views by id in the source view and stores each one in the matching holder field. unbind
 * later clears those fields again. One binding instance covers a single bind and unbind cycle.
 */
package tesco.rndchina.com.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tesco.rndchina.com.R;

public class GoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being filled. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private GoodsAdapter.ViewHolder target;

  @UiThread
  public GoodsAdapter$ViewHolder_ViewBinding(GoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // missing or the view has another type, so a layout mismatch fails here rather than on first
    // use.
    target.img = Utils.findRequiredViewAsType(source, R.id.item_goods_img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_goods_name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.item_goods_price, "field 'price'", TextView.class);
    target.pingJia = Utils.findRequiredViewAsType(source, R.id.item_goods_pj, "field 'pingJia'", TextView.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.item_goods_rate, "field 'rate'", TextView.class);
    target.itemGoods = Utils.findRequiredViewAsType(source, R.id.item_goods, "field 'itemGoods'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.name = null;
    target.price = null;
    target.pingJia = null;
    target.rate = null;
    target.itemGoods = null;
  }
}
