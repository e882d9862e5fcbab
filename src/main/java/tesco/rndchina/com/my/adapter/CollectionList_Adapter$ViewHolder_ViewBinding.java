/*
 * Connects a collection list row to its holder. The constructor looks up each row view by id and
 * stores it in the matching holder field, and unbind() releases those references. A missing view
 * or a view of the wrong type makes the lookup fail, and the quoted field name appears in the
 * error.
 */
package tesco.rndchina.com.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tesco.rndchina.com.R;

public class CollectionList_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private CollectionList_Adapter.ViewHolder target;

  @UiThread
  public CollectionList_Adapter$ViewHolder_ViewBinding(CollectionList_Adapter.ViewHolder target,
      View source) {
    // The target is kept so that unbind() can later clear the same holder.
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.collection_item_img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.collection_item_name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.collection_item_price, "field 'price'", TextView.class);
    target.specifications = Utils.findRequiredViewAsType(source, R.id.collection_item_specifications, "field 'specifications'", TextView.class);
    target.logistics = Utils.findRequiredViewAsType(source, R.id.collection_item_logistics, "field 'logistics'", TextView.class);
    target.collectionItemView = Utils.findRequiredViewAsType(source, R.id.collection_item_view, "field 'collectionItemView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionList_Adapter.ViewHolder target = this.target;
    // Clearing the target first makes a second unbind() throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field so the holder no longer keeps the row's views alive.
    target.img = null;
    target.name = null;
    target.price = null;
    target.specifications = null;
    target.logistics = null;
    target.collectionItemView = null;
  }
}
