/*
 * Binds the five views of ImmediatePaymentActivity into its fields by id when constructed, and
 * sets them back to null in unbind.
 */
package tesco.rndchina.com.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tesco.rndchina.com.R;
import tesco.rndchina.com.view.FlowRadioGroup;

public class ImmediatePaymentActivity_ViewBinding implements Unbinder {
  private ImmediatePaymentActivity target;

  /**
   * Looks views up in the window's decor view, so the activity's layout must already be set.
   */
  @UiThread
  public ImmediatePaymentActivity_ViewBinding(ImmediatePaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImmediatePaymentActivity_ViewBinding(ImmediatePaymentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used in that error message.
    target.weixin = Utils.findRequiredViewAsType(source, R.id.immedilatePay_wexin, "field 'weixin'", RadioButton.class);
    target.zhifubao = Utils.findRequiredViewAsType(source, R.id.immedilatePay_zhifubao, "field 'zhifubao'", RadioButton.class);
    target.delivery = Utils.findRequiredViewAsType(source, R.id.immedilatePay_delivery, "field 'delivery'", RadioButton.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.immedilatePay_radioview, "field 'view'", FlowRadioGroup.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.immedilatePay_price, "field 'pay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImmediatePaymentActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weixin = null;
    target.zhifubao = null;
    target.delivery = null;
    target.view = null;
    target.pay = null;
  }
}
