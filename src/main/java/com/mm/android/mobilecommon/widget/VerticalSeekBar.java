/*
 * Turns the platform SeekBar upright by giving it swapped dimensions and a rotated canvas. It also
 * takes over touch handling and listener reporting from the base class. The stored listener is
 * told about every progress change, with fromUser true only for touches.
 */
package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A SeekBar standing upright: the minimum at the bottom, the maximum at the top. Width and height
 * are swapped for measuring and drawing, and a touch sets the progress from its height.
 */
public class VerticalSeekBar extends AppCompatSeekBar {
    private OnSeekBarChangeListener changeListener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        // Kept here only: changes are reported by this class, with fromUser set for touches.
        changeListener = l;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The base class lays its track out horizontally, so its length must be this view's
        // height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The base class measures with the specs swapped, and the result is swapped back; for
        // example, a base result of 400x40 becomes 40x400.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.rotate(-90);
        // Rotating by -90 turns the horizontal track upright, and shifting by -height brings it
        // back into view, so the minimum is at the bottom.
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        int old = getProgress();
        super.setProgress(progress);
        // Running the size logic again makes the base class place the thumb for the new progress.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
        // Only real changes are reported, with fromUser false.
        if (changeListener != null && getProgress() != old) {
            changeListener.onProgressChanged(this, getProgress(), false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (changeListener != null) changeListener.onStartTrackingTouch(this);
                setProgressFromTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                setProgressFromTouch(event);
                break;
            case MotionEvent.ACTION_UP:
                setProgressFromTouch(event);
                if (changeListener != null) changeListener.onStopTrackingTouch(this);
                break;
            // A cancelled touch keeps the current progress and only ends tracking.
            case MotionEvent.ACTION_CANCEL:
                if (changeListener != null) changeListener.onStopTrackingTouch(this);
                break;
            default:
                break;
        }
        // While enabled, every event is consumed; when disabled, false lets the parent have them.
        return true;
    }

    private void setProgressFromTouch(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float fromBottom = getHeight() - getPaddingBottom() - event.getY();
        // Example: height 200 and padding 10 on each side give a 180px track, and a touch at y =
        // 100 gives fromBottom 90 and ratio 0.5, which is 50 when max is 100. Touches beyond the
        // track clamp to 0 or 1.
        float ratio = height <= 0 ? 0f : Math.max(0f, Math.min(1f, fromBottom / height));
        int progress = Math.round(ratio * getMax());
        if (progress != getProgress()) {
            // super.setProgress skips this class's override, which would report the change a
            // second time with fromUser false.
            super.setProgress(progress);
            onSizeChanged(getWidth(), getHeight(), 0, 0);
            if (changeListener != null) changeListener.onProgressChanged(this, progress, true);
        }
    }
}
