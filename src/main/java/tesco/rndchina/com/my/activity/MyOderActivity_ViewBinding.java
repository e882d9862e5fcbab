/*
 * Binds the order activity's four tab title labels to its fields with ButterKnife, looking each up
 * by id under a root view that defaults to the window's decor view. unbind drops the references
 * and forgets the activity.
 */
package tesco.rndchina.com.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tesco.rndchina.com.R;

public class MyOderActivity_ViewBinding implements Unbinder {
  private MyOderActivity target;

  @UiThread
  public MyOderActivity_ViewBinding(MyOderActivity target) {
    // The decor view is the root of the whole window, so this must run after the activity's layout
    // is set for the lookups to find the titles.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOderActivity_ViewBinding(MyOderActivity target, View source) {
    this.target = target;

    target.titleFull = Utils.findRequiredViewAsType(source, R.id.myorder_title_full, "field 'titleFull'", TextView.class);
    target.titlePayment = Utils.findRequiredViewAsType(source, R.id.myorder_title_payment, "field 'titlePayment'", TextView.class);
    target.titleReceipt = Utils.findRequiredViewAsType(source, R.id.myorder_title_receipt, "field 'titleReceipt'", TextView.class);
    target.titleComplete = Utils.findRequiredViewAsType(source, R.id.myorder_title_complete, "field 'titleComplete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOderActivity target = this.target;
    // target doubles as the bound flag: it is null only after unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleFull = null;
    target.titlePayment = null;
    target.titleReceipt = null;
    target.titleComplete = null;
  }
}
