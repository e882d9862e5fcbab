/*
 * Fills the six view fields of a ClassificationDetails_Adapter.ViewHolder from a given root view
 * and clears them on unbind. Each lookup requires the id to exist under the root and the view to
 * be of the stated class; otherwise it fails with a message naming the field. The target reference
 * is dropped on unbind, so the holder's views can be released and a repeat call throws
 * IllegalStateException.
 */
package tesco.rndchina.com.classification.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tesco.rndchina.com.R;

public class ClassificationDetails_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassificationDetails_Adapter.ViewHolder target;

  /**
   * Unlike the activity bindings there is no one-argument form; the caller must pass the root view
   * under which the row's ids are looked up.
   */
  @UiThread
  public ClassificationDetails_Adapter$ViewHolder_ViewBinding(ClassificationDetails_Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup ids include the spellings "classification_etails_*", which must match the row
    // layout exactly.
    target.evaluate = Utils.findRequiredViewAsType(source, R.id.classification_etails_evaluate, "field 'evaluate'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.item_classification_details_image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.classification_etails_name, "field 'name'", TextView.class);
    target.specifications = Utils.findRequiredViewAsType(source, R.id.classification_etails_specifications, "field 'specifications'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.classification_etails_price, "field 'price'", TextView.class);
    target.classification_details = Utils.findRequiredViewAsType(source, R.id.item_classification_details, "field 'classification_details'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassificationDetails_Adapter.ViewHolder target = this.target;
    // Guards against a second unbind once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evaluate = null;
    target.image = null;
    target.name = null;
    target.specifications = null;
    target.price = null;
    target.classification_details = null;
  }
}
