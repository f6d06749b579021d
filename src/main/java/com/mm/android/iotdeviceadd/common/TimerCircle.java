/*
 * Shows a wait counting down as a ring and a seconds number. setDuration drops any earlier timer
 * and starts a CountDownTimer that fires about once a second. Each tick stores the time left and
 * asks for a redraw, and onDraw turns left and total into the arc and the number. Detaching the
 * view cancels the timer, so the finish listener only hears about countdowns that ran while the
 * view was attached.
 */
package com.mm.android.iotdeviceadd.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

/**
 * A countdown ring: the arc shrinks while the time runs and the seconds left are drawn in the
 * middle; when it reaches zero the finish listener is told once.
 */
public class TimerCircle extends View {

    public interface onFinishListener {
        void onFinish();
    }

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private CountDownTimer timer;
    private onFinishListener finishListener;
    private long total = 1;
    private long left;

    public TimerCircle(Context context) {
        this(context, null);
    }

    public TimerCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6f);
        ringPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(36f);
        textPaint.setColor(Color.DKGRAY);
    }

    public void setFinishListenter(onFinishListener listener) {
        finishListener = listener;
    }

    /** Starts counting down from {@code millisLeft} of a {@code millisTotal} long wait. */
    public void setDuration(long millisTotal, long millisLeft) {
        if (timer != null) {
            timer.cancel();
        }
        // Total is at least 1 ms, so the division in onDraw never divides by zero, even when a
        // zero or negative total is passed.
        total = Math.max(1, millisTotal);
        left = millisLeft;
        // The timer runs from millisLeft, not from the total, so a resumed wait starts with part
        // of the ring drawn: with a total of 60000 and 30000 left, it draws half a ring.
        timer = new CountDownTimer(millisLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                left = millisUntilFinished;
                invalidate();
            }

            @Override
            public void onFinish() {
                left = 0;
                invalidate();
                if (finishListener != null) {
                    finishListener.onFinish();
                }
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticks and onFinish on a view that has left the window.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float pad = ringPaint.getStrokeWidth();
        bounds.set(pad, pad, getWidth() - pad, getHeight() - pad);
        // The arc starts at twelve o'clock (-90°) and sweeps 360·left/total degrees: 15000 of
        // 60000 ms sweeps 90°.
        canvas.drawArc(bounds, -90, 360f * left / total, false, ringPaint);
        // (left + 999) / 1000 rounds up, so 1500 ms shows 2 and only 0 ms shows 0. The
        // ascent/descent offset centres the digits vertically.
        canvas.drawText(String.valueOf((left + 999) / 1000), getWidth() / 2f,
                getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
