package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items: the selected item sits in the middle band, with its neighbours above
 * and below fading out. Dragging or flinging turns the wheel, which always settles on a whole
 * item. With cyclic on the list wraps round, otherwise it stops at both ends. An indicator text
 * (e.g. a unit) is drawn to the right of the selected item.
 */
public class WheelPicker<T> extends View {

    /** Items shown at once, the selected one in the middle. */
    protected int visibleItems = 5;

    private final List<T> dataList = new ArrayList<>();
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;

    private String indicatorText;
    private boolean cyclic = true;
    /** Scroll offset in pixels: item i is centred when scrollOffset == i * itemHeight. */
    private int scrollOffset;
    private float lastTouchY;
    private android.view.VelocityTracker velocityTracker;
    private OnWheelChangeListener<T> wheelChangeListener;
    /** The position last set or last reported to the listener. */
    private int reportedPosition = -1;

    /**
     * Told when the wheel, turned by the user, comes to rest on another item.
     */
    public interface OnWheelChangeListener<T> {
        void onWheelChanged(T item, int index);
    }

    public void setOnWheelChangeListener(OnWheelChangeListener<T> listener) {
        this.wheelChangeListener = listener;
    }

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.GRAY);
        selectedPaint.setTextSize(18 * density);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setColor(Color.BLACK);
        indicatorPaint.setTextSize(14 * density);
        indicatorPaint.setColor(Color.BLACK);
        scroller = new OverScroller(context);
    }

    public void setIndicatorText(String indicatorText) {
        this.indicatorText = indicatorText;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setDataList(List<T> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        scrollOffset = 0;
        reportedPosition = getCurrentPosition();
        invalidate();
    }

    /**
     * Selects the item at the position; when smooth, the wheel turns to it, otherwise it jumps.
     */
    public void setSelectedItemPosition(int position, boolean smooth) {
        int target = position * itemHeight();
        scroller.forceFinished(true);
        if (smooth) {
            scroller.startScroll(0, scrollOffset, 0, target - scrollOffset);
        } else {
            scrollOffset = target;
        }
        reportedPosition = position;
        invalidate();
    }

    /** Jumps to the item at the position, as setSelectedItemPosition without turning. */
    public void setCurrentPosition(int position) {
        setSelectedItemPosition(position, false);
    }

    /** Index of the item in the middle band, or -1 while the list is empty. */
    public int getCurrentPosition() {
        return positionForOffset(scrollOffset);
    }

    int positionForOffset(int offset) {
        int size = dataList.size();
        if (size == 0) {
            return -1;
        }
        int h = itemHeight();
        int index = Math.round(offset / (float) h);
        if (cyclic) {
            return ((index % size) + size) % size;
        }
        return Math.max(0, Math.min(size - 1, index));
    }

    int itemHeight() {
        return (int) (selectedPaint.getTextSize() * 2.2f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(itemHeight() * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    /** Keeps a non-cyclic wheel within its first and last item. */
    private int clampOffset(int offset) {
        if (cyclic || dataList.isEmpty()) {
            return offset;
        }
        return Math.max(0, Math.min((dataList.size() - 1) * itemHeight(), offset));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = dataList.size();
        if (size == 0) {
            return;
        }
        int h = itemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        int first = (int) Math.floor(scrollOffset / (float) h) - visibleItems / 2 - 1;
        int last = first + visibleItems + 2;
        for (int index = first; index <= last; index++) {
            if (!cyclic && (index < 0 || index >= size)) {
                continue;
            }
            T item = dataList.get(((index % size) + size) % size);
            float y = centerY + index * h - scrollOffset;
            float distance = Math.abs(y - centerY);
            Paint paint = distance < h / 2f ? selectedPaint : textPaint;
            paint.setAlpha((int) (255 * Math.max(0.2f, 1 - distance / (h * (visibleItems / 2f + 0.5f)))));
            float baseline = y - (paint.ascent() + paint.descent()) / 2;
            String text = String.valueOf(item);
            canvas.drawText(text, centerX, baseline, paint);
            if (paint == selectedPaint && indicatorText != null && indicatorText.length() > 0) {
                canvas.drawText(indicatorText, centerX + selectedPaint.measureText(text) / 2 + h / 4f,
                        baseline, indicatorPaint);
            }
        }
        selectedPaint.setAlpha(255);
        textPaint.setAlpha(255);
        drawSelectionBand(canvas, centerY - h / 2f, centerY + h / 2f);
    }

    /** Marks the middle band; the plain wheel draws a line above and below it. */
    protected void drawSelectionBand(Canvas canvas, float top, float bottom) {
        canvas.drawLine(0, top, getWidth(), top, textPaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = android.view.VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastTouchY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset = clampOffset(scrollOffset + (int) (lastTouchY - event.getY()));
                lastTouchY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) -velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // Fling, then settle on the item nearest to where the fling ends.
                scroller.fling(0, scrollOffset, 0, velocity, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
                int end = clampOffset(scroller.getFinalY());
                int h = itemHeight();
                scroller.forceFinished(true);
                int settled = Math.round(end / (float) h) * h;
                scroller.startScroll(0, scrollOffset, 0, settled - scrollOffset);
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrY();
            invalidate();
            if (scroller.isFinished()) {
                int position = getCurrentPosition();
                if (position != -1 && position != reportedPosition) {
                    reportedPosition = position;
                    if (wheelChangeListener != null) {
                        wheelChangeListener.onWheelChanged(dataList.get(position), position);
                    }
                }
            }
        }
    }
}
