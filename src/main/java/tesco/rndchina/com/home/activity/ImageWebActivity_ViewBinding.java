/*
 * Binds the activity's webView field to the WebView with id image_web, found under the decor view
 * unless another root is given. unbind sets it back to null.
 */
package tesco.rndchina.com.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tesco.rndchina.com.R;

public class ImageWebActivity_ViewBinding implements Unbinder {
  private ImageWebActivity target;

  @UiThread
  public ImageWebActivity_ViewBinding(ImageWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageWebActivity_ViewBinding(ImageWebActivity target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if the view is missing or has another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.image_web, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageWebActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
