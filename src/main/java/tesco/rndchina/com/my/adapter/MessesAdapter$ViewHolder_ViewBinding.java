/*
 * Wires the five views of a message row into the holder's fields when the row is built, and clears
 * them again on unbind. Unbind may run only once: it nulls its own target before the fields, so a
 * second call throws.
 */
package tesco.rndchina.com.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tesco.rndchina.com.R;

public class MessesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessesAdapter.ViewHolder target;

  @UiThread
  public MessesAdapter$ViewHolder_ViewBinding(MessesAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the row or the view is not of the named class,
    // so the layout must hold all five ids.
    target.name = Utils.findRequiredViewAsType(source, R.id.item_messes_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_messes_time, "field 'time'", TextView.class);
    target.messes = Utils.findRequiredViewAsType(source, R.id.item_messes_messes, "field 'messes'", TextView.class);
    target.see = Utils.findRequiredViewAsType(source, R.id.item_messes_see, "field 'see'", TextView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.item_messes_view, "field 'view'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.time = null;
    target.messes = null;
    target.see = null;
    target.view = null;
  }
}
