/*
 * Binds the activity's webView field to the WebView with id campaign_webview. It looks under the
 * window's decor view unless another root is given, and unbind sets the field back to null.
 */
package tesco.rndchina.com.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tesco.rndchina.com.R;

public class CampaignActivity_ViewBinding implements Unbinder {
  private CampaignActivity target;

  @UiThread
  public CampaignActivity_ViewBinding(CampaignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CampaignActivity_ViewBinding(CampaignActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a WebView, and the quoted field name appears in that
    // message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.campaign_webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampaignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
