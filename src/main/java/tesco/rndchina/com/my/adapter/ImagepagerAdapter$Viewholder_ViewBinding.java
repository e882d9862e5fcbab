/*
 * Finds a repair-image row's picture view and delete icon by id and assigns them to the holder.
 * unbind() clears both fields, and a second call throws because target is already null.
 */
package tesco.rndchina.com.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tesco.rndchina.com.R;

public class ImagepagerAdapter$Viewholder_ViewBinding implements Unbinder {
  private ImagepagerAdapter.Viewholder target;

  @UiThread
  public ImagepagerAdapter$Viewholder_ViewBinding(ImagepagerAdapter.Viewholder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or the view is not an ImageView.
    target.img = Utils.findRequiredViewAsType(source, R.id.item_pager_img, "field 'img'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.itme_pager_delete, "field 'delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagepagerAdapter.Viewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.delete = null;
  }
}
