/*
 * Fills the twelve view fields of CommodityFragment from the given view tree and nulls them all on
 * unbind. Each lookup by id fails with an error naming the field if the view is absent or has a
 * different class, so the layout must contain all twelve ids. There is only the constructor that
 * takes an explicit source view; no form searches a window.
 */
package tesco.rndchina.com.classification.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;

import tesco.rndchina.com.R;

public class CommodityFragment_ViewBinding implements Unbinder {
  private CommodityFragment target;

  @UiThread
  public CommodityFragment_ViewBinding(CommodityFragment target, View source) {
    this.target = target;

    // Lookups run in order, so the first missing id throws and leaves the later fields unset.
    target.pager = Utils.findRequiredViewAsType(source, R.id.commodity_pager, "field 'pager'", RollPagerView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.commodity_name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.commodity_price, "field 'price'", TextView.class);
    target.originalPrice = Utils.findRequiredViewAsType(source, R.id.commodity_original_price, "field 'originalPrice'", TextView.class);
    target.paynum = Utils.findRequiredViewAsType(source, R.id.commodity_paynum, "field 'paynum'", TextView.class);
    target.stock = Utils.findRequiredViewAsType(source, R.id.commodity_stock, "field 'stock'", TextView.class);
    target.specification = Utils.findRequiredViewAsType(source, R.id.commodity_specification, "field 'specification'", RecyclerView.class);
    target.evaluateNumber = Utils.findRequiredViewAsType(source, R.id.commodity_evaluate_number, "field 'evaluateNumber'", TextView.class);
    target.evaluateScore = Utils.findRequiredViewAsType(source, R.id.commodity_evaluate_score, "field 'evaluateScore'", TextView.class);
    target.evaluate = Utils.findRequiredViewAsType(source, R.id.commodity_evaluate, "field 'evaluate'", RecyclerView.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.commodity_collect, "field 'collect'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.commodity_total, "field 'total'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so a repeated unbind is caught by the check above.
    this.target = null;

    target.pager = null;
    target.name = null;
    target.price = null;
    target.originalPrice = null;
    target.paynum = null;
    target.stock = null;
    target.specification = null;
    target.evaluateNumber = null;
    target.evaluateScore = null;
    target.evaluate = null;
    target.collect = null;
    target.total = null;
  }
}
