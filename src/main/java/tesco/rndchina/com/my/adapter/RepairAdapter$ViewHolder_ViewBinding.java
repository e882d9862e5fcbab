/*
 * Looks up the seven views of a Repair row, including the status text and the clickable layout,
 * and assigns them to the holder; unbind nulls each field after clearing the stored target.
 */
package tesco.rndchina.com.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tesco.rndchina.com.R;

public class RepairAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RepairAdapter.ViewHolder target;

  @UiThread
  public RepairAdapter$ViewHolder_ViewBinding(RepairAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is missing from the item_repair layout or
    // the view is of another class.
    target.time = Utils.findRequiredViewAsType(source, R.id.item_repair_time, "field 'time'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.item_repair_img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_repair_name, "field 'name'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.item_repair_count, "field 'count'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.item_repair_layout, "field 'layout'", RelativeLayout.class);
    target.statc = Utils.findRequiredViewAsType(source, R.id.item_repair_statc, "field 'statc'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.item_repair_number, "field 'number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.img = null;
    target.name = null;
    target.count = null;
    target.layout = null;
    target.statc = null;
    target.number = null;
  }
}
