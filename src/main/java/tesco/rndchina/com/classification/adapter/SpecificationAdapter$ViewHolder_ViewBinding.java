/*
 * Connects the six view fields of a SpecificationAdapter row holder to the views of an inflated
 * row, and later releases them. The constructor finds each view by its id inside the source view
 * and casts it to the field's type, using ButterKnife's required lookup, which fails when the view
 * is absent. unbind clears the stored holder before nulling its fields, so it can run only once
 * per binding.
 */
package tesco.rndchina.com.classification.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tesco.rndchina.com.R;

public class SpecificationAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it becomes null after unbind, which is how a repeated call is
   * detected.
   */
  private SpecificationAdapter.ViewHolder target;

  @UiThread
  public SpecificationAdapter$ViewHolder_ViewBinding(SpecificationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.specifications = Utils.findRequiredViewAsType(source, R.id.item_specifications, "field 'specifications'", TextView.class);
    target.specificationsPrice = Utils.findRequiredViewAsType(source, R.id.item_specifications_price, "field 'specificationsPrice'", TextView.class);
    target.specificationsAltogether = Utils.findRequiredViewAsType(source, R.id.item_specifications_altogether, "field 'specificationsAltogether'", TextView.class);
    target.specificationsReduce = Utils.findRequiredViewAsType(source, R.id.item_specifications_reduce, "field 'specificationsReduce'", ImageView.class);
    target.specificationsNumber = Utils.findRequiredViewAsType(source, R.id.item_specifications_number, "field 'specificationsNumber'", TextView.class);
    target.specificationsPlus = Utils.findRequiredViewAsType(source, R.id.item_specifications_plus, "field 'specificationsPlus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecificationAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.specifications = null;
    target.specificationsPrice = null;
    target.specificationsAltogether = null;
    target.specificationsReduce = null;
    target.specificationsNumber = null;
    target.specificationsPlus = null;
  }
}
