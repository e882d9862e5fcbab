/*
 * Fills the seven view fields of ShoppingFragment from the inflated layout and clears them on
 * unbind. Each findRequiredViewAsType lookup throws an exception naming the field if the id is
 * missing or the view has another type. unbind works only once; a second call throws
 * IllegalStateException.
 */
package tesco.rndchina.com.shopping.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import tesco.rndchina.com.R;

public class ShoppingFragment_ViewBinding implements Unbinder {
  private ShoppingFragment target;

  @UiThread
  public ShoppingFragment_ViewBinding(ShoppingFragment target, View source) {
    // The target is kept so unbind can null the same fields later.
    this.target = target;

    target.shoppingListView = Utils.findRequiredViewAsType(source, R.id.shopping_listView, "field 'shoppingListView'", SwipeMenuRecyclerView.class);
    target.shoppingRecommendList = Utils.findRequiredViewAsType(source, R.id.shopping_recommend_list, "field 'shoppingRecommendList'", RecyclerView.class);
    target.whole = Utils.findRequiredViewAsType(source, R.id.shopping_whole, "field 'whole'", CheckBox.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.shopping_refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.item_null = Utils.findRequiredViewAsType(source, R.id.shoppinglist_item_null, "field 'item_null'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.shopping_whole_price, "field 'price'", TextView.class);
    target.noPrice = Utils.findRequiredViewAsType(source, R.id.shopping_whole_noprice, "field 'noPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so a repeat call fails at the check above.
    this.target = null;

    target.shoppingListView = null;
    target.shoppingRecommendList = null;
    target.whole = null;
    target.refresh = null;
    target.item_null = null;
    target.price = null;
    target.noPrice = null;
  }
}
