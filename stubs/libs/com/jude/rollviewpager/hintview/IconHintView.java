/*
 * Stand-in for IconHintView of RollViewPager (com.jude:rollviewpager), which no registry
 * reachable here serves. A row of icons, one per page, sizePx square each: the current page
 * shows focusResId, every other page normalResId. RollPagerView sets the count and the
 * current page.
 */
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class IconHintView extends LinearLayout {

    private final int focusResId;
    private final int normalResId;
    private final int sizePx;

    public IconHintView(Context context, int focusResId, int normalResId, int sizePx) {
        super(context);
        this.focusResId = focusResId;
        this.normalResId = normalResId;
        this.sizePx = sizePx;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** Makes one icon per page. */
    public void setCount(int count) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(normalResId);
            addView(icon, new LayoutParams(sizePx, sizePx));
        }
    }

    /** Gives the icon of page current the focus image and all others the normal one. */
    public void setCurrent(int current) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == current ? focusResId : normalResId);
        }
    }
}
