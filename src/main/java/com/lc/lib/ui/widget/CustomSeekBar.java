/*
 * Ten-step slider built from a FrameLayout whose first child is the thumb, which ViewDragHelper
 * drags horizontally. onDraw paints a grey track between half-thumb insets and an orange segment
 * up to the current progress. When the thumb is released, it snaps to the nearest of eleven tick
 * positions, progress is set to that tick index, and the view is redrawn. A child must be present
 * after inflation, because onDraw and the snap maths read the thumb's width.
 */
package com.lc.lib.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.view.MotionEventCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * 自义定SeekBar,使用ViewDragHelper实现
 *
 */
public class CustomSeekBar extends FrameLayout {
    private ViewDragHelper dragHelper;
    /**
     * Track stroke width, 1dp in pixels.
     */
    private float lineWidth;
    private View thumb;
    private float dragThreshold;
    private SeekAdapter adapter;

    public CustomSeekBar(Context context) {
        super(context);
        initHelper();
    }


    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHelper();
    }

    private void initHelper() {
        // A sensitivity of 1.0f keeps ViewDragHelper's default touch slop.
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm =
            (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, metrics);
        dragThreshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, metrics);

    }

    public void setAdapter(SeekAdapter adapter) {
    }

    /**
     * Tick index from 0 to 10, changed only when the thumb is released.
     */
    int progress = 0;

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter != null) {
            throw null;
        }
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        float startX = thumb.getWidth() / 2;
        float startY = getHeight() / 2 - lineWidth / 2;
        float endX = getWidth() - thumb.getWidth() / 2;
        // Example: width 420 and thumb 20 give a track from 10 to 410 and space 40, so progress 3
        // paints orange up to x = 130.
        float space = (endX - startX) / 10;
        Paint paint = new Paint();
        paint.setColor(0xffbbbbbb);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(lineWidth);
        canvas.drawLine(startX, startY, endX, startY, paint);
        // A disabled bar shows only the grey track, whatever the progress.
        if (this.progress > 0 && this.isEnabled()) {
            paint.setColor(0xffff8600);
            canvas.drawLine(startX, startY, startX + space * this.progress, startY, paint);
        }
        super.onDraw(canvas);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // Only the first child becomes the thumb; any further children are laid out normally
            // but ignored here.
            this.thumb = getChildAt(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = MotionEventCompat.getActionMasked(event);
        // On up or cancel the drag state is reset and the event passes on, so release handling
        // comes through onTouchEvent.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            dragHelper.cancel();
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @SuppressLint ("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view, so the helper sees the
        // up event that triggers the snap.
        return true;
    }

    class DragCallback extends ViewDragHelper.Callback {

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            super.onViewCaptured(capturedChild, activePointerId);
            // The thumb is selected while held, so a state-list drawable can show a pressed look
            // until release clears it.
            capturedChild.setSelected(true);
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            final int leftBound = getPaddingLeft();//最小位置
            // The right bound ignores right padding, so the thumb can reach the view's right edge.
            final int rightBound = getWidth() - child.getWidth();
            return Math.min(Math.max(left, leftBound), rightBound);//限定滑块活动范围
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            if (adapter != null) {
                throw null;
            }
            super.onViewReleased(releasedChild, xvel, yvel);
            releasedChild.setSelected(false);
            int thumbCenterX = releasedChild.getLeft() + releasedChild.getWidth() / 2;//THUMB中心点
            int startX = releasedChild.getWidth() / 2;
            // Integer division, so the last tick can fall a few pixels short of the track end; a
            // centre beyond it counts as being on it.
            int space = (getWidth() - releasedChild.getWidth() / 2 - startX) / 10;
            thumbCenterX = Math.min(thumbCenterX, startX + space * 10);
            int progress = CustomSeekBar.this.progress;
            int finalX = releasedChild.getLeft();
            boolean complete = false;
            // 吸附到最近的刻度
            for (int i = 0; i < 10; i++) {
                if (thumbCenterX >= startX && thumbCenterX <= startX + space) {
                    if (Math.abs(thumbCenterX - startX) <= Math.abs(thumbCenterX - (startX + space))) {
                        finalX = startX - releasedChild.getWidth() / 2;
                        progress = i;
                    } else {
                        progress = i + 1;
                        finalX = startX + space - releasedChild.getWidth() / 2;
                    }
                    complete = true;
                    break;
                }
                startX += space;
            }
            if (!complete && adapter != null) {
                throw null;
            }
            // Laying out the child directly moves the thumb without animation; with no segment
            // matched, it stays where it was released.
            releasedChild.layout(finalX, releasedChild.getTop(), releasedChild.getWidth() + finalX, releasedChild.getBottom());
            CustomSeekBar.this.progress = progress;
            if (adapter != null) {
                throw null;
            }
            // Redraws the track so the orange segment matches the new progress.
            CustomSeekBar.this.postInvalidate();
        }


        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // A disabled bar refuses capture, so the thumb cannot be dragged at all.
            if (CustomSeekBar.this.isEnabled())
                return true;
            return
                false;
        }
    }

    public static abstract class SeekAdapter {
    }
}
