/*
 * Connects each annotated view field of SearchListActivity to the view with the matching id, and
 * unbind releases them again. The one-argument constructor looks in the activity's decor view. The
 * two-argument constructor looks up all fourteen ids in the given source view and casts each one
 * to its field's type. unbind nulls every field and its own target.
 */
package tesco.rndchina.com.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import tesco.rndchina.com.R;

public class SearchListActivity_ViewBinding implements Unbinder {
  private SearchListActivity target;

  /**
   * Searches the whole window, so every bound id must be somewhere in the activity's layout.
   */
  @UiThread
  public SearchListActivity_ViewBinding(SearchListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchListActivity_ViewBinding(SearchListActivity target, View source) {
    this.target = target;

    // Each quoted field name is used in the error that Utils raises when the id is not found or
    // the view has another type.
    target.back = Utils.findRequiredViewAsType(source, R.id.title_layout_back, "field 'back'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.title_search, "field 'search'", EditText.class);
    target.search_layout = Utils.findRequiredViewAsType(source, R.id.title_search_layout, "field 'search_layout'", RelativeLayout.class);
    target.search_text = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'search_text'", TextView.class);
    target.searchListZonghe = Utils.findRequiredViewAsType(source, R.id.search_list_zonghe, "field 'searchListZonghe'", RelativeLayout.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.search_list_count, "field 'count'", RelativeLayout.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.search_list_price, "field 'price'", RelativeLayout.class);
    target.searchListView = Utils.findRequiredViewAsType(source, R.id.search_list_view, "field 'searchListView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.search_list_refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.count_text = Utils.findRequiredViewAsType(source, R.id.search_list_count_text, "field 'count_text'", TextView.class);
    target.price_text = Utils.findRequiredViewAsType(source, R.id.search_list_price_text, "field 'price_text'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.search_list_zonghe_img, "field 'img'", ImageView.class);
    target.zonghe = Utils.findRequiredViewAsType(source, R.id.search_list_zonghe_text, "field 'zonghe'", TextView.class);
    target.list_null = Utils.findRequiredViewAsType(source, R.id.search_list_null, "field 'list_null'", TextView.class);
  }

  /**
   * A second call throws, because target is cleared on the first call. Nulling each field keeps
   * the activity from holding its views after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.search = null;
    target.search_layout = null;
    target.search_text = null;
    target.searchListZonghe = null;
    target.count = null;
    target.price = null;
    target.searchListView = null;
    target.refresh = null;
    target.count_text = null;
    target.price_text = null;
    target.img = null;
    target.zonghe = null;
    target.list_null = null;
  }
}
