/*
 * Connects RepertoireActivity's list and refresh layout fields to views in its layout, and clears
 * them on unbind. Lookups throw if an id is missing or has another type. unbind nulls the stored
 * target too, so a second call throws.
 */
package tesco.rndchina.com.shopping.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import tesco.rndchina.com.R;

public class RepertoireActivity_ViewBinding implements Unbinder {
  private RepertoireActivity target;

  @UiThread
  public RepertoireActivity_ViewBinding(RepertoireActivity target) {
    // Searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepertoireActivity_ViewBinding(RepertoireActivity target, View source) {
    this.target = target;

    target.repertoireList = Utils.findRequiredViewAsType(source, R.id.repertoire_list, "field 'repertoireList'", RecyclerView.class);
    target.repertoireRefresh = Utils.findRequiredViewAsType(source, R.id.repertoire_refresh, "field 'repertoireRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepertoireActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.repertoireList = null;
    target.repertoireRefresh = null;
  }
}
