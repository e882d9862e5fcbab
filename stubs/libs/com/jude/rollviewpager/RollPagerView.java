/*
 * Stand-in for RollPagerView of RollViewPager (com.jude:rollviewpager), which no registry
 * reachable here serves. Only what the app calls is here.
 *
 * A FrameLayout, used from XML, that holds a ViewPager showing the adapter's pages and, along
 * its bottom edge, the hint view. While it is attached to a window and has more than one page,
 * it moves to the next page every setPlayDelay ms (after the last page comes the first); a
 * delay of 0 turns that off.
 */
package com.jude.rollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jude.rollviewpager.hintview.IconHintView;

public class RollPagerView extends FrameLayout {

    private final ViewPager viewPager;
    private IconHintView hintView;
    private PagerAdapter adapter;
    private int playDelay;
    private int animationDuration;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable playNext = new Runnable() {
        @Override
        public void run() {
            int count = adapter.getCount();
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, animationDuration > 0);
            }
            schedulePlay();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null) {
                    hintView.setCurrent(position);
                }
            }
        });
    }

    /** Milliseconds between automatic page changes; 0 means never. */
    public void setPlayDelay(int delay) {
        playDelay = delay;
        schedulePlay();
    }

    /**
     * Milliseconds a page change should take. The ViewPager slides at its own speed, so this only
     * decides whether automatic page changes slide (any value above 0) or jump (0).
     */
    public void setAnimationDurtion(int duration) {
        animationDuration = duration;
    }

    public void setHintView(IconHintView hint) {
        if (hintView != null) {
            removeView(hintView);
        }
        hintView = hint;
        addView(hint, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        updateHint();
    }

    public void setAdapter(PagerAdapter pagerAdapter) {
        adapter = pagerAdapter;
        viewPager.setAdapter(pagerAdapter);
        updateHint();
        schedulePlay();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedulePlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(playNext);
        super.onDetachedFromWindow();
    }

    private void updateHint() {
        if (hintView != null && adapter != null) {
            hintView.setCount(adapter.getCount());
            hintView.setCurrent(viewPager.getCurrentItem());
        }
    }

    /** (Re)starts the wait for the next automatic page change, if one is due. */
    private void schedulePlay() {
        handler.removeCallbacks(playNext);
        if (playDelay > 0 && adapter != null && adapter.getCount() > 1 && isAttachedToWindow()) {
            handler.postDelayed(playNext, playDelay);
        }
    }
}
