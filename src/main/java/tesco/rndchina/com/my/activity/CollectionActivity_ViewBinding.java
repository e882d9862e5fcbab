/*
 * Binds CollectionActivity's RecyclerView collection_list and TwinklingRefreshLayout refresh from
 * the view tree, and nulls both on unbind. Each lookup fails with an error naming the field if the
 * id is missing or the class differs. The one-argument constructor searches the window's decor
 * view, so the content view must already be set, and unbind may run only once.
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

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target, View source) {
    this.target = target;

    target.collection_list = Utils.findRequiredViewAsType(source, R.id.collection_list, "field 'collection_list'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.collection_refresh, "field 'refresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated call hits the check above.
    this.target = null;

    target.collection_list = null;
    target.refresh = null;
  }
}
