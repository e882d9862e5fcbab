/*
 * Binds and clears the RecyclerView field of CommodityListActivity for ButterKnife. The
 * constructor looks the view up by id, and unbind nulls the field and the target; a second unbind
 * throws because the target is already null.
 */
package tesco.rndchina.com.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tesco.rndchina.com.R;

public class CommodityListActivity_ViewBinding implements Unbinder {
  private CommodityListActivity target;

  @UiThread
  public CommodityListActivity_ViewBinding(CommodityListActivity target) {
    // Uses the window's decor view as the root in which the id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityListActivity_ViewBinding(CommodityListActivity target, View source) {
    this.target = target;

    target.recyview = Utils.findRequiredViewAsType(source, R.id.commodity_list_view, "field 'recyview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyview = null;
  }
}
