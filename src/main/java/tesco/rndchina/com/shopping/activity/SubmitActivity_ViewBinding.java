/*
 * Connects SubmitActivity's three text fields to views in its layout, and clears them on unbind.
 * Lookups throw if an id is missing or has another type. unbind also nulls the stored target, so a
 * second call throws.
 */
package tesco.rndchina.com.shopping.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tesco.rndchina.com.R;

public class SubmitActivity_ViewBinding implements Unbinder {
  private SubmitActivity target;

  @UiThread
  public SubmitActivity_ViewBinding(SubmitActivity target) {
    // Searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitActivity_ViewBinding(SubmitActivity target, View source) {
    this.target = target;

    target.submitText = Utils.findRequiredViewAsType(source, R.id.submit_order_price, "field 'submitText'", TextView.class);
    target.submitOrderNumber = Utils.findRequiredViewAsType(source, R.id.submit_order_number, "field 'submitOrderNumber'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.submit_price_name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitText = null;
    target.submitOrderNumber = null;
    target.name = null;
  }
}
