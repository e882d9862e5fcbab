/*
 * Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout), which no registry
 * reachable here serves. Only what the app calls is here.
 *
 * It is a FrameLayout around one content view, given in XML. When the content cannot scroll
 * further up, pulling it down by at least half the header's maximum height opens the header
 * and calls onRefresh; when the content cannot scroll further down, pulling it up by the same
 * distance calls onLoadMore (unless load-more is turned off). finishRefreshing and
 * finishLoadmore end them and put the content back. No new pull starts while one is running.
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    private View contentView;
    private View headerView;
    private RefreshListenerAdapter listener;

    /** How far the header can be pulled open, in px. A pull of half of it starts an action. */
    private float maxHeadHeight;
    private boolean enableLoadmore = true;

    private boolean refreshing;
    private boolean loadingMore;

    private final int touchSlop;
    private float downY;
    private boolean dragging;
    private boolean pullingDown;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxHeadHeight = dpToPx(120);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The one child given in XML is the content.
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    /** Shows the given view above the content while it is pulled down or refreshing. */
    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        addView(header, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, Gravity.TOP));
    }

    /** The furthest the header can be pulled open, in dp. */
    public void setMaxHeadHeight(float maxHeadHeightDp) {
        maxHeadHeight = dpToPx(maxHeadHeightDp);
    }

    public void setOverScrollBottomShow(boolean show) {
        // This stand-in draws no bounce past the end of the content, so there is nothing to
        // show or hide.
    }

    /** With false, pulling up at the end does nothing. */
    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        listener = refreshListener;
    }

    public void finishRefreshing() {
        refreshing = false;
        moveTo(0);
    }

    public void finishLoadmore() {
        loadingMore = false;
        moveTo(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || loadingMore || contentView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY() - downY);
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing || loadingMore || contentView == null) {
            return super.onTouchEvent(ev);
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing in the content took the touch, so follow the gesture here.
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfPulled(dy);
                }
                if (dragging) {
                    moveTo(pullingDown ? Math.min(Math.max(dy, 0), maxHeadHeight)
                            : Math.max(Math.min(dy, 0), -maxHeadHeight));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    release(Math.abs(dy) >= maxHeadHeight / 2);
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                moveTo(0);
                break;
            default:
                break;
        }
        return true;
    }

    /** Starts a drag when the finger has moved past the slop towards an end the content is at. */
    private void startDragIfPulled(float dy) {
        if (dy > touchSlop && !contentView.canScrollVertically(-1)) {
            dragging = true;
            pullingDown = true;
        } else if (dy < -touchSlop && enableLoadmore && !contentView.canScrollVertically(1)) {
            dragging = true;
            pullingDown = false;
        }
    }

    private void release(boolean farEnough) {
        if (!farEnough) {
            moveTo(0);
        } else if (pullingDown) {
            refreshing = true;
            // The header stays open at half its height until finishRefreshing.
            moveTo(maxHeadHeight / 2);
            if (listener != null) {
                listener.onRefresh(this);
            }
        } else {
            loadingMore = true;
            // There is no footer view, so the content goes straight back.
            moveTo(0);
            if (listener != null) {
                listener.onLoadMore(this);
            }
        }
    }

    /** Shifts the content by offset px (down when positive) and opens the header to match. */
    private void moveTo(float offset) {
        if (contentView != null) {
            contentView.setTranslationY(offset);
        }
        if (headerView != null) {
            ViewGroup.LayoutParams lp = headerView.getLayoutParams();
            lp.height = (int) Math.max(offset, 0);
            headerView.setLayoutParams(lp);
        }
    }

    private float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }
}
