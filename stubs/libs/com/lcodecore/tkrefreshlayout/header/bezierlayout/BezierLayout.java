/*
 * Stand-in for the BezierLayout header of TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout),
 * which no registry reachable here serves. It is a plain coloured strip that the layout shows
 * above its content while it is pulled down or refreshing; it draws no curve.
 */
package com.lcodecore.tkrefreshlayout.header.bezierlayout;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class BezierLayout extends FrameLayout {

    public BezierLayout(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#EEEEEE"));
    }
}
