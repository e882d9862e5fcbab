/*
 * Hooks the nine views of a shopping cart row to the fields of ShoppingAdapter.ViewHolder and
 * releases them again: the select box, picture, name, specification, price, minus and plus
 * buttons, quantity label and row layout. Each field is found by resource id inside the row view
 * and cast to the field's class. The constructor is marked to run on the UI thread, and unbind may
 * be called only once.
 */
package tesco.rndchina.com.shopping.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tesco.rndchina.com.R;

public class ShoppingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShoppingAdapter.ViewHolder target;

  @UiThread
  public ShoppingAdapter$ViewHolder_ViewBinding(ShoppingAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes findRequiredViewAsType throw, with the quoted
    // field name in the message.
    target.statc = Utils.findRequiredViewAsType(source, R.id.shoppinglist_item_statc, "field 'statc'", CheckBox.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.shoppinglist_item_img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.shoppinglist_item_name, "field 'name'", TextView.class);
    target.contents = Utils.findRequiredViewAsType(source, R.id.shoppinglist_item_contents, "field 'contents'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.shoppinglist_item_price, "field 'price'", TextView.class);
    target.reduce = Utils.findRequiredViewAsType(source, R.id.shoppinglist_item_reduce, "field 'reduce'", ImageButton.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.shoppinglist_item_edit, "field 'edit'", TextView.class);
    target.plus = Utils.findRequiredViewAsType(source, R.id.shoppinglist_item_plus, "field 'plus'", ImageButton.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.item_shopping, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingAdapter.ViewHolder target = this.target;
    // A second unbind reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statc = null;
    target.img = null;
    target.name = null;
    target.contents = null;
    target.price = null;
    target.reduce = null;
    target.edit = null;
    target.plus = null;
    target.layout = null;
  }
}
