/*
 * Looks up the five views of MainActivity in its view tree and stores them into the activity's
 * fields, then clears those fields again on unbind. Each Utils.findRequiredViewAsType call fails
 * with an error naming the field if the id is missing or the view has a different class. One
 * instance binds one target, and unbind must follow the constructor and may run only once.
 */
package tesco.rndchina.com;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The one-argument form searches the window's whole decor view, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.iv_main_home = Utils.findRequiredViewAsType(source, R.id.iv_main_home, "field 'iv_main_home'", ImageView.class);
    target.iv_main_my = Utils.findRequiredViewAsType(source, R.id.iv_main_my, "field 'iv_main_my'", ImageView.class);
    target.iv_main_shoppingCart = Utils.findRequiredViewAsType(source, R.id.iv_main_shoppingCart, "field 'iv_main_shoppingCart'", ImageView.class);
    target.iv_main_translate = Utils.findRequiredViewAsType(source, R.id.iv_main_translate, "field 'iv_main_translate'", ImageView.class);
    target.flMainFrame = Utils.findRequiredViewAsType(source, R.id.fl_main_frame, "field 'flMainFrame'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_main_home = null;
    target.iv_main_my = null;
    target.iv_main_shoppingCart = null;
    target.iv_main_translate = null;
    target.flMainFrame = null;
  }
}
