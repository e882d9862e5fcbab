/*
 * Draws five star paths, each filled grey first and then painted in the on colour through a clip
 * over its lit share. The mark lives in starMark, and only setStarMark writes it: it clamps the
 * value to 0..5, rounds it when integer marks are on, then asks for a redraw. Touch input and the
 * integer switch both go through setStarMark. The measured size comes from a density-scaled
 * default star, but drawing sizes the stars from the laid-out width and height.
 */
package tesco.rndchina.com.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars showing a mark from 0 to 5. A touch sets the mark from where the finger
 * is, in whole stars when integer marks are on, and reports it to the listener.
 */
public class StarBar extends View {

    private static final int STAR_COUNT = 5;
    private static final int COLOR_ON = 0xFFFFB400;
    private static final int COLOR_OFF = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    /**
     * The 16dp default edge and 4dp gap are turned into pixels once; at density 2 they are 32 px
     * and 8 px.
     */
    private final int defaultStarSize;
    private final int starSpacing;
    private float starMark;
    private boolean integerMark;
    private OnStarChangeListener onStarChangeListener;

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        defaultStarSize = Math.round(16 * density);
        starSpacing = Math.round(4 * density);
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
        // Re-applies the current mark so that turning integer marks on rounds it at once, e.g. 3.4
        // becomes 3.
        setStarMark(starMark);
    }

    public void setIsIntegerMark(boolean integerMark) {
        setIntegerMark(integerMark);
    }

    public void setStarMark(float mark) {
        // Math.round rounds halves up, so 2.5 becomes 3 when integer marks are on; clamping runs
        // first, so 7 becomes 5.
        float value = Math.max(0f, Math.min(STAR_COUNT, mark));
        starMark = integerMark ? Math.round(value) : value;
        invalidate();
    }

    public float getStarMark() {
        return starMark;
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    private int starSize() {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Each star gets an equal share of the inner width left after the four gaps, and its
        // square side is the smaller of that share and the inner height, never below 1 px; an
        // inner width of 200 with 8 px gaps gives (200 - 32) / 5 = 33.
        int width = (getWidth() - getPaddingLeft() - getPaddingRight() - starSpacing * (STAR_COUNT - 1)) / STAR_COUNT;
        return Math.max(1, Math.min(height, width));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for room for five default stars, four gaps and the padding; resolveSize lets the
        // parent's spec shrink or fix that.
        int width = defaultStarSize * STAR_COUNT + starSpacing * (STAR_COUNT - 1) + getPaddingLeft() + getPaddingRight();
        int height = defaultStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = starSize();
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + starSpacing);
            buildStar(left, top, size);
            paint.setColor(COLOR_OFF);
            canvas.drawPath(star, paint);
            // The lit part of a star is its left fraction, so 3.5 lights three and a half stars.
            float lit = Math.min(1f, starMark - i);
            // For stars past the mark, lit is zero or negative, so only the grey star is drawn.
            if (lit > 0) {
                canvas.save();
                // The clip limits the on colour to the left part of the star's square; restore
                // drops the clip before the next star is drawn.
                canvas.clipRect(left, top, left + size * lit, top + size);
                paint.setColor(COLOR_ON);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        star.reset();
        // Ten points 36 degrees apart alternate between the outer radius and an inner radius of
        // 0.4 times it, starting straight up at -90 degrees, which traces a five-pointed star.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Keeps a scrolling parent from taking over the gesture while the finger moves
                // along the bar.
                getParent().requestDisallowInterceptTouchEvent(true);
                // The touched star counts whole for integer marks, else up to the finger.
                int size = starSize();
                float x = event.getX() - getPaddingLeft();
                // With size 32 and gap 8, x = 100 gives index 2 and part (100 - 80) / 32 = 0.625,
                // so the mark is 2.625, or 3 with integer marks. A finger in a gap gets part 1. A
                // finger left of the bar gets index -1, which clamps to a mark of 0.
                int index = (int) Math.floor(x / (size + starSpacing));
                float part = Math.max(0f, Math.min(1f, (x - index * (size + starSpacing)) / size));
                float mark = integerMark ? index + 1 : index + part;
                float old = starMark;
                setStarMark(mark);
                // The listener hears only real changes, compared after clamping and rounding, so
                // moves within one whole star stay silent when integer marks are on.
                if (starMark != old && onStarChangeListener != null) {
                    onStarChangeListener.onStarChange(starMark);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Called with the new mark only when a touch changed it; calls to setStarMark from code don't
     * notify it.
     */
    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }
}
