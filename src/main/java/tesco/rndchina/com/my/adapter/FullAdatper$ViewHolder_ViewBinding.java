/*
 * Finds the single order-image view by id when a row is created and assigns it to the holder's img
 * field; unbind() clears that field and throws if it is called a second time.
 */
package tesco.rndchina.com.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tesco.rndchina.com.R;

public class FullAdatper$ViewHolder_ViewBinding implements Unbinder {
  private FullAdatper.ViewHolder target;

  @UiThread
  public FullAdatper$ViewHolder_ViewBinding(FullAdatper.ViewHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.itme_order_img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullAdatper.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
