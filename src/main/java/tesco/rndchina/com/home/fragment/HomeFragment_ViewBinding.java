/*
 * Connects each annotated HomeFragment view field to its view inside a given root, and later
 * clears those fields. The constructor looks up fourteen ids in source and assigns the results
 * straight to the fragment's fields. For this reason those fields must not be private. unbind
 * nulls all fourteen fields, and a second call throws instead of clearing twice.
 */
package tesco.rndchina.com.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import tesco.rndchina.com.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment being bound. It is non-null from construction until unbind and serves as
   * the marker that the bindings are still live.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup also passes the field's quoted name, which identifies the field when a view
    // cannot be found or cast.
    target.recommend = Utils.findRequiredViewAsType(source, R.id.home_recommend, "field 'recommend'", RecyclerView.class);
    target.pagerImage = Utils.findRequiredViewAsType(source, R.id.home_viewPager_image, "field 'pagerImage'", RollPagerView.class);
    target.pagerOption = Utils.findRequiredViewAsType(source, R.id.home_viewPager_option, "field 'pagerOption'", RecyclerView.class);
    // title is declared as a plain View, so no type cast is requested.
    target.title = Utils.findRequiredView(source, R.id.home_title_search, "field 'title'");
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right_image, "field 'title_right'", ImageView.class);
    target.left_name = Utils.findRequiredViewAsType(source, R.id.home_text_title_left, "field 'left_name'", TextView.class);
    target.left_img = Utils.findRequiredViewAsType(source, R.id.home_img_title_left, "field 'left_img'", ImageView.class);
    target.right_Top_name = Utils.findRequiredViewAsType(source, R.id.home_title_right_top_text, "field 'right_Top_name'", TextView.class);
    target.right_Top_img = Utils.findRequiredViewAsType(source, R.id.home_title_right_top_img, "field 'right_Top_img'", ImageView.class);
    target.right_buttom_name = Utils.findRequiredViewAsType(source, R.id.home_title_right_buttom_text, "field 'right_buttom_name'", TextView.class);
    target.right_buttom_img = Utils.findRequiredViewAsType(source, R.id.home_title_right_bottom_img, "field 'right_buttom_img'", ImageView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_layout_text, "field 'title_text'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.title_layout_back, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds target already null and throws, so cleanup runs at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, which marks this binding as used even while the fields
    // are still being nulled.
    this.target = null;

    // After this point, every bound field in HomeFragment reads null. Any later view access by the
    // fragment must expect that.
    target.recommend = null;
    target.pagerImage = null;
    target.pagerOption = null;
    target.title = null;
    target.title_right = null;
    target.left_name = null;
    target.left_img = null;
    target.right_Top_name = null;
    target.right_Top_img = null;
    target.right_buttom_name = null;
    target.right_buttom_img = null;
    target.refresh = null;
    target.title_text = null;
    target.back = null;
  }
}
