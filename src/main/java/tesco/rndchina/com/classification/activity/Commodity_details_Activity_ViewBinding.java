/*
 * Links the two tab indicator views of Commodity_details_Activity to its fields, looking them up
 * under a root view. The one-argument constructor uses the window's decor view as that root.
 * unbind nulls the fields and the stored target, so a second call throws IllegalStateException.
 */
package tesco.rndchina.com.classification.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tesco.rndchina.com.R;

public class Commodity_details_Activity_ViewBinding implements Unbinder {
  private Commodity_details_Activity target;

  @UiThread
  public Commodity_details_Activity_ViewBinding(Commodity_details_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Commodity_details_Activity_ViewBinding(Commodity_details_Activity target, View source) {
    this.target = target;

    // findRequiredView fails, citing the quoted field name, when the layout lacks this id.
    target.commodityTitleView = Utils.findRequiredView(source, R.id.commodity_title_commodity_view, "field 'commodityTitleView'");
    target.commodityTitleDetailsView = Utils.findRequiredView(source, R.id.commodity_title_details_view, "field 'commodityTitleDetailsView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    Commodity_details_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commodityTitleView = null;
    target.commodityTitleDetailsView = null;
  }
}
