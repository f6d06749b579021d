/*
 * Draws a day-long bar whose blocks are the stored minute ranges mapped onto a virtual width of
 * view width times scale, shifted left so that progress picks the visible window. Each setter
 * stores its value and calls invalidate, so onDraw renders the latest ranges, scale and progress
 * together.
 */
package com.mm.android.devicemodule.devicemanager.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.mm.android.devicemodule.devicemanager.entity.TimeRange;

import java.util.ArrayList;
import java.util.List;

/**
 * One day as a horizontal bar with the schedule's time ranges (minutes from midnight) drawn as
 * blocks. The scale widens the day beyond the view's width and the progress (0..1) picks which part
 * of the widened day is shown.
 */
public class TimeBlockBar extends View {
    /**
     * A float, so the minute-to-pixel division below never truncates.
     */
    private static final float MINUTES_PER_DAY = 24 * 60;

    private final Paint backgroundPaint = new Paint();
    private final Paint blockPaint = new Paint();
    private final List<TimeRange> clipRects = new ArrayList<>();
    private float scale = 1f;
    private float progress;

    public TimeBlockBar(Context context) {
        this(context, null);
    }

    public TimeBlockBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(Color.parseColor("#FFEEEEEE"));
        blockPaint.setColor(Color.parseColor("#FF3D7CFF"));
    }

    public void setClipRects(List<TimeRange> ranges) {
        clipRects.clear();
        if (ranges != null) {
            clipRects.addAll(ranges);
        }
        invalidate();
    }

    public void setScale(float scale) {
        // Kept at 1 or more, so the widened day is never narrower than the view and the offset
        // never goes negative.
        this.scale = Math.max(1f, scale);
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        canvas.drawRect(0, 0, width, height, backgroundPaint);
        float dayWidth = width * scale;
        // Progress 0 puts midnight at the left edge and 1 puts the day's end at the right edge.
        // For example, width 300, scale 2 and progress 0.5 give dayWidth 600 and offset 150, so a
        // 360..720 range draws from 0 to 150.
        float offset = (dayWidth - width) * progress;
        for (TimeRange range : clipRects) {
            float left = range.start / MINUTES_PER_DAY * dayWidth - offset;
            float right = range.end / MINUTES_PER_DAY * dayWidth - offset;
            canvas.drawRect(left, 0, right, height, blockPaint);
        }
    }
}
