/*
 * Binds and clears the RecyclerView and TextView fields of EvaluateOrderActivity for ButterKnife.
 * The constructor looks up each view by id in the given root, and unbind nulls both fields and the
 * target, throwing on a second call.
 */
package tesco.rndchina.com.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tesco.rndchina.com.R;

public class EvaluateOrderActivity_ViewBinding implements Unbinder {
  private EvaluateOrderActivity target;

  @UiThread
  public EvaluateOrderActivity_ViewBinding(EvaluateOrderActivity target) {
    // The window's decor view serves as the root in which both ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateOrderActivity_ViewBinding(EvaluateOrderActivity target, View source) {
    this.target = target;

    target.recy = Utils.findRequiredViewAsType(source, R.id.evaluate_recy, "field 'recy'", RecyclerView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.evaluate_input, "field 'input'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy = null;
    target.input = null;
  }
}
