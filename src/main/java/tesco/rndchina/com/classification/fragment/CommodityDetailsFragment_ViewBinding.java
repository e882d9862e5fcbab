/*
 * Finds the WebView with id commodity_webview in the fragment's view and stores it in the webview
 * field, then nulls the field on unbind. The lookup fails with an error naming the field if the
 * view is missing or is not a WebView. unbind throws if it is called a second time.
 */
package tesco.rndchina.com.classification.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tesco.rndchina.com.R;

public class CommodityDetailsFragment_ViewBinding implements Unbinder {
  private CommodityDetailsFragment target;

  @UiThread
  public CommodityDetailsFragment_ViewBinding(CommodityDetailsFragment target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.commodity_webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
