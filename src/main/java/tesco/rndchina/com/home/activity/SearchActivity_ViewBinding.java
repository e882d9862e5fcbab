/*
 * Connects the seven view fields of SearchActivity to views found by id under a root view, which
 * is the window's decor view by default. unbind sets all seven fields back to null. Each lookup
 * throws an exception naming the quoted field if the view is missing or has another type, so a
 * layout change that drops or retypes one of these ids fails at bind time.
 */
package tesco.rndchina.com.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tesco.rndchina.com.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.titleLayoutBack = Utils.findRequiredViewAsType(source, R.id.title_layout_back, "field 'titleLayoutBack'", ImageView.class);
    target.titleSearch = Utils.findRequiredViewAsType(source, R.id.title_search, "field 'titleSearch'", EditText.class);
    target.titleSearchLayout = Utils.findRequiredViewAsType(source, R.id.title_search_layout, "field 'titleSearchLayout'", RelativeLayout.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'titleRightText'", TextView.class);
    target.histor = Utils.findRequiredViewAsType(source, R.id.search_histor_view, "field 'histor'", WebView.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.search_clear, "field 'clear'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.search_webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayoutBack = null;
    target.titleSearch = null;
    target.titleSearchLayout = null;
    target.titleRightText = null;
    target.histor = null;
    target.clear = null;
    target.webview = null;
  }
}
