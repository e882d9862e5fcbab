/*
 * Fetches the five views of a product-review row, among them a StarBar for the rating and an
 * EditText for the comment, and stores them in the holder; unbind clears the target first and then
 * each field.
 */
package tesco.rndchina.com.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tesco.rndchina.com.R;
import tesco.rndchina.com.view.StarBar;

public class SubEvaluateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubEvaluateAdapter.ViewHolder target;

  @UiThread
  public SubEvaluateAdapter$ViewHolder_ViewBinding(SubEvaluateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the item_evaluate layout lacks the id or holds a
    // view of another class.
    target.img = Utils.findRequiredViewAsType(source, R.id.item_evaluate_img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_evaluate_name, "field 'name'", TextView.class);
    target.goods = Utils.findRequiredViewAsType(source, R.id.item_evaluate_goods, "field 'goods'", StarBar.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.item_evaluate_edit, "field 'edit'", EditText.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.item_evaluate_count, "field 'count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubEvaluateAdapter.ViewHolder target = this.target;
    // The first unbind nulls the target, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.name = null;
    target.goods = null;
    target.edit = null;
    target.count = null;
  }
}
