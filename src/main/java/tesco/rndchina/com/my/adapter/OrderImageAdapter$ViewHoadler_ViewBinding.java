/*
 * Binds the single product image view of an order-image row into the holder and clears it on
 * unbind, which throws if called again after the target was cleared.
 */
package tesco.rndchina.com.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tesco.rndchina.com.R;

public class OrderImageAdapter$ViewHoadler_ViewBinding implements Unbinder {
  private OrderImageAdapter.ViewHoadler target;

  @UiThread
  public OrderImageAdapter$ViewHoadler_ViewBinding(OrderImageAdapter.ViewHoadler target,
      View source) {
    this.target = target;

    // Throws if itme_order_img is missing from the row or is not an ImageView.
    target.img = Utils.findRequiredViewAsType(source, R.id.itme_order_img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderImageAdapter.ViewHoadler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
