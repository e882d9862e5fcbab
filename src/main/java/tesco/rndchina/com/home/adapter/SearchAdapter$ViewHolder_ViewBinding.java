/*
 * Links a SearchAdapter.ViewHolder to the views of a search result row. The constructor finds six
 * views by id in the source view and assigns them to the holder's fields. unbind nulls those
 * fields and drops the holder reference, so the binding cannot be released twice.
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

public class SearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.ViewHolder target;

  @UiThread
  public SearchAdapter$ViewHolder_ViewBinding(SearchAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is missing or
    // the view's class differs, so a mismatched layout fails at bind time.
    target.img = Utils.findRequiredViewAsType(source, R.id.item_search_img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_search_name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.item_search_price, "field 'price'", TextView.class);
    target.goods = Utils.findRequiredViewAsType(source, R.id.item_search_goods, "field 'goods'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.item_search_layout, "field 'layout'", RelativeLayout.class);
    target.evaluate = Utils.findRequiredViewAsType(source, R.id.item_search_evaluate, "field 'evaluate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.name = null;
    target.price = null;
    target.goods = null;
    target.layout = null;
    target.evaluate = null;
  }
}
