/*
 * Draws adapter items itself by refilling one reused item view and painting it at each row,
 * without holding child views. The position is currentItem plus scrollOffset; while scrolling,
 * scrollBy moves it and rebalances the pair so that the offset stays within half an item. A drag
 * moves the wheel directly. On release, either the Scroller flings it, fed frame by frame through
 * computeScroll, or a justify scroll slides the remaining offset to zero. finishScrolling then
 * resets the offset, returns mode to idle and notifies the listeners; mode records which of idle,
 * drag, fling or justify is running.
 */
package tesco.rndchina.com.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import tesco.rndchina.com.view.wheelview.adapter.WheelViewAdapter;

/**
 * A vertical wheel of items from a WheelViewAdapter. The current item sits in the middle row
 * between two lines. A drag or a fling turns the wheel, which then settles on the nearest item;
 * scrolling listeners hear when each such scroll starts and when it has settled.
 */
public class WheelView extends View {

    /**
     * Row height used when no item can be measured; JUSTIFY_DURATION is the length of the settle
     * scroll in milliseconds.
     */
    private static final int DEFAULT_ITEM_HEIGHT_DP = 40;
    private static final int JUSTIFY_DURATION = 300;
    private static final int LINE_COLOR = 0xFFDDDDDD;

    private static final int MODE_IDLE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_FLING = 2;
    private static final int MODE_JUSTIFY = 3;

    private WheelViewAdapter viewAdapter;
    /**
     * Number of rows the view asks height for in onMeasure.
     */
    private int visibleItems = 5;
    private boolean cyclic;
    private int currentItem;
    // How far the wheel is turned past currentItem, in pixels, towards the following items.
    private float scrollOffset;
    /**
     * Height of one row in pixels, set in onMeasure from the current item's unconstrained height
     * and never below 1 once measured.
     */
    private int itemHeight;
    // One item view, refilled by the adapter for every item drawn.
    private View itemView;

    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final Scroller scroller;
    private final Paint linePaint = new Paint();
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private final int defaultItemHeight;
    private VelocityTracker velocityTracker;
    private int mode = MODE_IDLE;
    /**
     * downY is where the touch began, for the slop test; lastTouchY is the previous move's y, for
     * drag deltas.
     */
    private float downY;
    private float lastTouchY;
    /**
     * The Scroller's previous y, so computeScroll passes on only the change since the last frame.
     */
    private int lastScrollerY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        defaultItemHeight = Math.round(DEFAULT_ITEM_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        linePaint.setColor(LINE_COLOR);
    }

    /**
     * Sets the adapter, or re-reads it after its items changed; the current item is kept within
     * the new item count.
     */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        // A different adapter may build another kind of view, so the reused view is dropped;
        // passing the same adapter again keeps it.
        if (viewAdapter != this.viewAdapter) {
            itemView = null;
        }
        this.viewAdapter = viewAdapter;
        int count = itemsCount();
        // Current item 7 with a new count of 5 becomes 4; an empty adapter gives 0.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int visibleItems) {
        this.visibleItems = visibleItems;
        requestLayout();
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        if (!scrollingListeners.contains(listener)) {
            scrollingListeners.add(listener);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        // A cyclic wheel wraps, so -1 in a 10-item wheel becomes 9; a non-cyclic one clamps to its
        // ends. An empty adapter leaves the item unchanged.
        currentItem = cyclic ? wrap(index, count) : Math.max(0, Math.min(count - 1, index));
        scrollOffset = 0;
        invalidate();
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private static int wrap(int index, int count) {
        // Java's % keeps the sign of the dividend, so -3 % 10 is -3, and adding count gives 7.
        int result = index % count;
        return result < 0 ? result + count : result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int itemWidth = 0;
        // The height is reset on each measure, so an adapter with no items falls back to the
        // default.
        itemHeight = defaultItemHeight;
        if (itemsCount() > 0) {
            // Only the current item is measured, and its width and height stand for every row.
            View view = obtainItemView(currentItem);
            if (view != null) {
                int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                view.measure(unspecified, unspecified);
                itemWidth = view.getMeasuredWidth();
                itemHeight = Math.max(1, view.getMeasuredHeight());
            }
        }
        int width = itemWidth + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        // Top of the middle row, which lies between the two lines drawn at the end.
        float centerTop = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - itemHeight) / 2f;
        int count = itemsCount();
        if (count > 0 && right > left) {
            int widthSpec = MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY);
            canvas.save();
            canvas.clipRect(left, getPaddingTop(), right, getHeight() - getPaddingBottom());
            // One more item on each side than fits, so items slide in while the wheel turns.
            int half = visibleItems / 2 + 1;
            // Five visible rows give half 3, so offsets -3..3 draw seven items. A non-cyclic wheel
            // skips indices before its first or after its last item, which leaves blank rows near
            // the ends.
            for (int i = -half; i <= half; i++) {
                int index = currentItem + i;
                if (cyclic) {
                    index = wrap(index, count);
                } else if (index < 0 || index >= count) {
                    continue;
                }
                View view = obtainItemView(index);
                if (view == null) {
                    continue;
                }
                // The shared view is refilled for each item, so it is measured and laid out again
                // before each draw to take the new content.
                view.measure(widthSpec, heightSpec);
                view.layout(0, 0, right - left, itemHeight);
                canvas.save();
                // Each item sits i rows from the middle; a positive scrollOffset shifts every row
                // up, bringing later items towards the middle.
                canvas.translate(left, centerTop + i * itemHeight - scrollOffset);
                view.draw(canvas);
                canvas.restore();
            }
            canvas.restore();
        }
        // The two lines are drawn even with no items, marking the selected row.
        canvas.drawLine(left, centerTop, right, centerTop, linePaint);
        canvas.drawLine(left, centerTop + itemHeight, right, centerTop + itemHeight, linePaint);
    }

    private View obtainItemView(int index) {
        // The last view returned is passed back as the convert view, so the adapter refills one
        // view instead of building one per row; the parent is null because nothing is attached.
        View view = viewAdapter.getItem(index, itemView, null);
        if (view != null) {
            // The item has no parent; a TextView needs layout params to take new text once laid out.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            itemView = view;
        }
        return view;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items, the gesture is left to the default handling.
        if (itemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                downY = event.getY();
                lastTouchY = downY;
                if (mode == MODE_FLING || mode == MODE_JUSTIFY) {
                    // Catching a turning wheel continues the same scroll as a drag.
                    scroller.forceFinished(true);
                    mode = MODE_DRAG;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // A drag starts only once the finger passes the touch slop, and listeners hear a
                // start once per scroll. The list is copied so that a listener can add listeners
                // while being notified. A wheel caught mid-turn is already in drag mode, so no
                // second start is sent.
                if (mode != MODE_DRAG && Math.abs(y - downY) > touchSlop) {
                    mode = MODE_DRAG;
                    for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                        listener.onScrollingStarted(this);
                    }
                }
                if (mode == MODE_DRAG) {
                    // Moving the finger up gives a positive delta, which turns the wheel towards
                    // later items.
                    scrollBy(lastTouchY - y);
                    invalidate();
                    lastTouchY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mode == MODE_DRAG) {
                    // Pixels per second, capped at the system maximum and negated to share
                    // scrollBy's sign.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocity = -velocityTracker.getYVelocity();
                    // A cancel or a slow release only settles the wheel. The tracker is released
                    // on every up or cancel, whatever the mode.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(velocity) > minFlingVelocity) {
                        lastScrollerY = 0;
                        // The fling runs over an open range from 0; computeScroll feeds each
                        // step's difference to scrollBy, which enforces the ends.
                        scroller.fling(0, 0, 0, (int) velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                        mode = MODE_FLING;
                        invalidate();
                    } else {
                        startJustify();
                    }
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    /**
     * Turns the wheel by delta pixels; a non-cyclic wheel stops at its first and last items.
     */
    private void scrollBy(float delta) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        // Absolute pixels from item 0: item 3 at height 40 with offset 10 and delta 25 is 155,
        // which rounds to item 4 with offset -5.
        float position = currentItem * itemHeight + scrollOffset + delta;
        if (!cyclic) {
            float max = (count - 1) * itemHeight;
            // A non-cyclic wheel stops at item 0 or at the last item with no offset. A fling that
            // reaches an end is stopped, and computeScroll then moves on to justify.
            if (position < 0 || position > max) {
                position = Math.max(0, Math.min(max, position));
                if (mode == MODE_FLING) {
                    scroller.forceFinished(true);
                }
            }
        }
        int item = Math.round(position / itemHeight);
        scrollOffset = position - item * itemHeight;
        // Only the index is wrapped; the next call rebuilds the position from currentItem, so the
        // position never grows without bound.
        currentItem = cyclic ? wrap(item, count) : item;
    }

    @Override
    public void computeScroll() {
        // Runs on every frame, but only fling and justify use the Scroller.
        if (mode != MODE_FLING && mode != MODE_JUSTIFY) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            scrollBy(y - lastScrollerY);
            lastScrollerY = y;
        }
        // While the Scroller runs, another frame is requested; a finished fling hands over to
        // justify, and a finished justify ends the scroll.
        if (!scroller.isFinished()) {
            postInvalidateOnAnimation();
        } else if (mode == MODE_FLING) {
            startJustify();
        } else {
            finishScrolling();
        }
    }

    /**
     * Settles the wheel on the item nearest the middle row.
     */
    private void startJustify() {
        // The offset is within half an item, so scrolling back by its rounded value lands on
        // currentItem; an offset of 12 gives a justify of -12. Any rest below half a pixel is
        // cleared by finishScrolling.
        int distance = -Math.round(scrollOffset);
        if (distance == 0) {
            finishScrolling();
            return;
        }
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, distance, JUSTIFY_DURATION);
        mode = MODE_JUSTIFY;
        invalidate();
    }

    private void finishScrolling() {
        // Clears any sub-pixel rest so that the current item sits exactly in the middle row before
        // listeners hear the end.
        scrollOffset = 0;
        mode = MODE_IDLE;
        invalidate();
        for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
            listener.onScrollingFinished(this);
        }
    }
}
