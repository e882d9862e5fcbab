/*
 * Connects ClassificationFragment's five view fields to views found by id under the given root
 * view, and clears them again in unbind. The constructor looks up each id with
 * Utils.findRequiredViewAsType, whose string argument names the field in the error raised when a
 * view is missing.
 */
package tesco.rndchina.com.classification.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import tesco.rndchina.com.R;

public class ClassificationFragment_ViewBinding implements Unbinder {
  private ClassificationFragment target;

  @UiThread
  public ClassificationFragment_ViewBinding(ClassificationFragment target, View source) {
    this.target = target;

    target.classificationList = Utils.findRequiredViewAsType(source, R.id.classification_list, "field 'classificationList'", ExpandableListView.class);
    target.classificationListDetails = Utils.findRequiredViewAsType(source, R.id.classification_list_details, "field 'classificationListDetails'", RecyclerView.class);
    target.classificationRefresh = Utils.findRequiredViewAsType(source, R.id.classification_refresh, "field 'classificationRefresh'", TwinklingRefreshLayout.class);
    target.titleRightImage = Utils.findRequiredViewAsType(source, R.id.title_right_image, "field 'titleRightImage'", ImageView.class);
    target.NoText = Utils.findRequiredViewAsType(source, R.id.classification_list_text, "field 'NoText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassificationFragment target = this.target;
    // unbind can run only once: it clears target before nulling the fields, so a second call finds
    // null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so code that touches them after unbind
    // fails.
    target.classificationList = null;
    target.classificationListDetails = null;
    target.classificationRefresh = null;
    target.titleRightImage = null;
    target.NoText = null;
  }
}
