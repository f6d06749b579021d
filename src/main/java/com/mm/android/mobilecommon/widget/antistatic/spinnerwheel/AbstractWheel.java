/*
 * The adapter supplies the item count and texts, while currentItem and the pixel offset together
 * decide what onDraw paints and where. Touch moves add to offset and turn the wheel one whole item
 * at a time through setCurrentItem, which also tells the listeners. On release, settle picks the
 * final item and animates offset back to zero. Row height is the content height split into
 * visibleItems rows, so nothing is drawn or dragged until the view has a size.
 */
package com.mm.android.mobilecommon.widget.antistatic.spinnerwheel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

import com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;
import com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: shows the current item of its adapter in the middle with its neighbours
 * above and below, and is turned by dragging. A cyclic wheel wraps from the last item to the
 * first. Each change of the current item, by code or by the user, is told to the changing
 * listeners; after a drag the wheel settles on the nearest item, animated with the interpolator.
 */
public class AbstractWheel extends View {
    /**
     * Drives both the row height in itemHeight and the wanted height in onMeasure.
     */
    private int visibleItems = 5;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private boolean cyclic = false;
    private Interpolator interpolator;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Drag offset in pixels from the current item, positive when pulled down. */
    private float offset = 0;
    /**
     * Y of the previous touch event, so each move adds only the distance since then to offset.
     */
    private float lastY;
    /**
     * Kept so that a new touch-down can cancel a settle that is still running before the drag
     * resumes.
     */
    private ValueAnimator settleAnimator;

    public AbstractWheel(Context context) {
        this(context, null);
    }

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF2C2C2C);
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.viewAdapter = adapter;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** How many items the wheel shows at once (five by default). */
    public void setVisibleItems(int count) {
        // The measured height depends on the count, so a layout pass is needed as well as a
        // redraw.
        this.visibleItems = count;
        requestLayout();
        invalidate();
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Makes index the current item: a cyclic wheel wraps an index out of range, any other wheel
     * ignores it.
     */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // The double modulo also wraps negative indexes. With count 10, index -1 gives (-1 +
            // 10) % 10 = 9, and index 12 gives 2.
            index = ((index % count) + count) % count;
        }
        // Listeners hear only real changes. The redraw below runs either way.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Iterates over a copy so that a listener may add or remove listeners during its
            // callback.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
        }
        invalidate();
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private float itemHeight() {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The result is 0 before layout, and onDraw and the drag loop treat that as nothing to
        // show or move.
        return h > 0 ? h / (float) visibleItems : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textSize = textSizePx();
        // Allows two text heights per row. A 48px text size with five rows asks for 480px plus
        // padding, which resolveSize then fits to the parent's limits.
        int wanted = (int) (textSize * 2 * visibleItems) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    private float textSizePx() {
        // Text adapters give their own size in sp. Any other adapter uses the 24sp default.
        int sp = viewAdapter instanceof AbstractWheelTextAdapter
                ? ((AbstractWheelTextAdapter) viewAdapter).getTextSize() : AbstractWheelTextAdapter.DEFAULT_TEXT_SIZE;
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemsCount();
        float itemHeight = itemHeight();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        textPaint.setTextSize(textSizePx());
        // The middle of the content area, moved by the drag offset. The current item sits there
        // and its neighbours sit one row apart above and below.
        float centerY = getPaddingTop() + itemHeight * visibleItems / 2f + offset;
        float x = getWidth() / 2f;
        // Draws one extra row beyond each edge so items slide in during a drag. Five visible items
        // draw i from -3 to 3, which is seven rows.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                if (!cyclic) {
                    continue;
                }
                index = ((index % count) + count) % count;
            }
            CharSequence text = viewAdapter.getItemText(index);
            if (text == null) {
                continue;
            }
            float y = centerY + i * itemHeight;
            // The current item is fully opaque and its neighbours are drawn at alpha 96.
            textPaint.setAlpha(i == 0 ? 255 : 96);
            // ascent is negative, so subtracting half of descent plus ascent centres the glyphs
            // vertically on y.
            canvas.drawText(text, 0, text.length(), x, y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            // Returning false lets a disabled or empty wheel pass the gesture on.
            return false;
        }
        float itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                }
                lastY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Whole items dragged past the middle turn the wheel; pulling down shows earlier items.
                while (itemHeight > 0 && Math.abs(offset) >= itemHeight) {
                    // Trace with itemHeight 40 and offset 50: the step is -1, offset becomes 10,
                    // and the previous item becomes current. At a non-cyclic end, offset is zeroed
                    // so the wheel doesn't drag past the first or last item.
                    int step = offset > 0 ? -1 : 1;
                    int next = currentItem + step;
                    if (!cyclic && (next < 0 || next >= itemsCount())) {
                        offset = 0;
                        break;
                    }
                    offset += step * itemHeight;
                    setCurrentItem(next);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                // Other actions are consumed as well, so the rest of the gesture keeps reaching
                // this view.
                return true;
        }
    }

    private void settle() {
        float itemHeight = itemHeight();
        // A drag of more than half a row takes one more step. With itemHeight 40 and offset -25,
        // the next item becomes current, offset becomes 15, and then it animates from 15 to 0.
        if (itemHeight > 0 && Math.abs(offset) > itemHeight / 2) {
            int step = offset > 0 ? -1 : 1;
            int next = currentItem + step;
            if (cyclic || (next >= 0 && next < itemsCount())) {
                offset += step * itemHeight;
                setCurrentItem(next);
            }
        }
        // The listeners have already been told about the new item. The animation only slides the
        // rows into place over 200 ms by rewriting offset and redrawing.
        ValueAnimator animator = ValueAnimator.ofFloat(offset, 0);
        settleAnimator = animator;
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }
}
