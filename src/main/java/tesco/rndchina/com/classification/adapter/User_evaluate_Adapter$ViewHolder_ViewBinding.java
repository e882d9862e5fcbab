/*
 * Connects the six view fields of a User_evaluate_Adapter row holder, including a StarBar, to the
 * views of an inflated evaluation row, and releases them on unbind. Each view is found by id in
 * the source view with ButterKnife's required lookup and cast to the field's type. unbind clears
 * the stored holder before nulling the fields.
 */
package tesco.rndchina.com.classification.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tesco.rndchina.com.R;
import tesco.rndchina.com.view.StarBar;

public class User_evaluate_Adapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null so that a second call is detected.
   */
  private User_evaluate_Adapter.ViewHolder target;

  @UiThread
  public User_evaluate_Adapter$ViewHolder_ViewBinding(User_evaluate_Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.item_user_evalute_img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_user_evalute_name, "field 'name'", TextView.class);
    target.userEvalute = Utils.findRequiredViewAsType(source, R.id.item_user_evalute_content, "field 'userEvalute'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_user_evalute_time, "field 'time'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.item_user_evalute_score, "field 'score'", TextView.class);
    target.startbar = Utils.findRequiredViewAsType(source, R.id.item_user_evalute_starbar, "field 'startbar'", StarBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    User_evaluate_Adapter.ViewHolder target = this.target;
    // A repeated unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.name = null;
    target.userEvalute = null;
    target.time = null;
    target.score = null;
    target.startbar = null;
  }
}
