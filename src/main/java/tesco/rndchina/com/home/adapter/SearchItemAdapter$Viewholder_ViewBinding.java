/*
 * Wires a SearchItemAdapter.Viewholder to its single tip_btn text view when constructed and clears
 * it on unbind. A second unbind throws IllegalStateException because the holder reference is
 * already null.
 */
package tesco.rndchina.com.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tesco.rndchina.com.R;

public class SearchItemAdapter$Viewholder_ViewBinding implements Unbinder {
  private SearchItemAdapter.Viewholder target;

  @UiThread
  public SearchItemAdapter$Viewholder_ViewBinding(SearchItemAdapter.Viewholder target, View source) {
    this.target = target;

    // Throws IllegalStateException if tip_btn is missing from the row or is not a TextView.
    target.tipBtn = Utils.findRequiredViewAsType(source, R.id.tip_btn, "field 'tipBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchItemAdapter.Viewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipBtn = null;
  }
}
