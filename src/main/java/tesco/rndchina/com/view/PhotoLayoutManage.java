/*
 * A GridLayoutManager subclass that adds no behavior; each constructor passes its arguments
 * straight to the matching superclass constructor.
 */
package tesco.rndchina.com.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

public class PhotoLayoutManage extends GridLayoutManager {
    /**
     * RecyclerView calls a constructor with this signature when the layout manager is named in
     * XML.
     */
    public PhotoLayoutManage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public PhotoLayoutManage(Context context, int spanCount) {
        super(context, spanCount);
    }

    public PhotoLayoutManage(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
