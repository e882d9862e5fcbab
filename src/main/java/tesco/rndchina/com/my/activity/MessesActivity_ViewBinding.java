/*
 * Wires the messes list activity to its layout with ButterKnife. The constructor looks up the
 * RecyclerView and the TwinklingRefreshLayout by id under the given root view, or under the
 * window's decor view by default, and stores them in the activity's fields. unbind reverses that.
 */
package tesco.rndchina.com.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import tesco.rndchina.com.R;

public class MessesActivity_ViewBinding implements Unbinder {
  private MessesActivity target;

  @UiThread
  public MessesActivity_ViewBinding(MessesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessesActivity_ViewBinding(MessesActivity target, View source) {
    this.target = target;

    target.messes = Utils.findRequiredViewAsType(source, R.id.messes_view, "field 'messes'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.messes_refresh, "field 'refresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessesActivity target = this.target;
    // A second unbind finds target already null and throws, so the fields are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messes = null;
    target.refresh = null;
  }
}
