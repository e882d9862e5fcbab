/*
 * Finds the count TextView, the RecyclerView and the TwinklingRefreshLayout under a root view and
 * stores them in UserEvaluateActivity's fields. The one-argument constructor uses the window's
 * decor view as that root. unbind nulls all three fields along with the stored target.
 */
package tesco.rndchina.com.classification.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import tesco.rndchina.com.R;

public class UserEvaluateActivity_ViewBinding implements Unbinder {
  private UserEvaluateActivity target;

  @UiThread
  public UserEvaluateActivity_ViewBinding(UserEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserEvaluateActivity_ViewBinding(UserEvaluateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, citing the quoted field name, when the id is missing or the
    // view is not of the given class.
    target.evaluateNumber = Utils.findRequiredViewAsType(source, R.id.user_evaluate_number, "field 'evaluateNumber'", TextView.class);
    target.evaluateViiew = Utils.findRequiredViewAsType(source, R.id.user_evaluate_listview, "field 'evaluateViiew'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.user_evaluate_refresh, "field 'refresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserEvaluateActivity target = this.target;
    // A null target means unbind already ran; a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evaluateNumber = null;
    target.evaluateViiew = null;
    target.refresh = null;
  }
}
