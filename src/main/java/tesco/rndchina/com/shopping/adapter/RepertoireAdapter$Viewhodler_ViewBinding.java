/*
 * Connects the five views of a purchased-goods row (picture, name, specification, price and
 * quantity) to the fields of RepertoireAdapter.Viewhodler. Each lookup goes by resource id within
 * the row view and checks the view's class, so a layout without one of these ids fails when the
 * binding is made.
 */
package tesco.rndchina.com.shopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tesco.rndchina.com.R;

public class RepertoireAdapter$Viewhodler_ViewBinding implements Unbinder {
  private RepertoireAdapter.Viewhodler target;

  @UiThread
  public RepertoireAdapter$Viewhodler_ViewBinding(RepertoireAdapter.Viewhodler target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.item_repertoire_img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_repertoire_name, "field 'name'", TextView.class);
    target.specifications = Utils.findRequiredViewAsType(source, R.id.item_repertoire_specifications, "field 'specifications'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.item_repertoire_price, "field 'price'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.item_repertoire_count, "field 'count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepertoireAdapter.Viewhodler target = this.target;
    // unbind works once: it drops the target first, so a later call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.name = null;
    target.specifications = null;
    target.price = null;
    target.count = null;
  }
}
