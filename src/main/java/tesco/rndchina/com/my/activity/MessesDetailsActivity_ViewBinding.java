/*
 * Connects the message detail activity to its layout with ButterKnife. The constructor finds the
 * name, time and message TextViews by id under the root view, which is the window's decor view
 * when none is given, and assigns them to the activity's fields; unbind clears them.
 */
package tesco.rndchina.com.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tesco.rndchina.com.R;

public class MessesDetailsActivity_ViewBinding implements Unbinder {
  private MessesDetailsActivity target;

  @UiThread
  public MessesDetailsActivity_ViewBinding(MessesDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessesDetailsActivity_ViewBinding(MessesDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // is not a TextView.
    target.itemMessesInfoName = Utils.findRequiredViewAsType(source, R.id.item_messes_info_name, "field 'itemMessesInfoName'", TextView.class);
    target.itemMessesInfoTime = Utils.findRequiredViewAsType(source, R.id.item_messes_info_time, "field 'itemMessesInfoTime'", TextView.class);
    target.itemMessesInfoMesses = Utils.findRequiredViewAsType(source, R.id.item_messes_info_messes, "field 'itemMessesInfoMesses'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessesDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMessesInfoName = null;
    target.itemMessesInfoTime = null;
    target.itemMessesInfoMesses = null;
  }
}
