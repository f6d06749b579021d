package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that empties as a countdown runs, with the seconds left in its middle. It ticks once a
 * second; the listener hears each tick and the end. Pausing keeps the time left, starting again
 * goes on from there, stopping resets it.
 */
public class CircleCountDownView extends View {
    /** Length of one countdown, in seconds. */
    private static final int DEFAULT_TOTAL_SECONDS = 120;
    private static final long TICK_MILLIS = 1000L;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    private int totalSeconds = DEFAULT_TOTAL_SECONDS;
    private int secondsLeft = DEFAULT_TOTAL_SECONDS;
    private boolean running;
    private CountDownListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            secondsLeft--;
            invalidate();
            if (secondsLeft <= 0) {
                running = false;
                if (listener != null) listener.onCountDownFinished();
                return;
            }
            if (listener != null) listener.onCountDownTick();
            postDelayed(this, TICK_MILLIS);
        }
    };

    public CircleCountDownView(Context context) {
        this(context, null);
    }

    public CircleCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(4 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFF4A90E2);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(24 * density);
        textPaint.setColor(Color.DKGRAY);
    }

    public void setCountDownListener(CountDownListener listener) {
        this.listener = listener;
    }

    /** The length of a countdown, in seconds; the time left starts over at it. */
    public void setCountdownTime(int seconds) {
        totalSeconds = Math.max(1, seconds);
        secondsLeft = totalSeconds;
        invalidate();
    }

    /** The seconds the middle shows (time left) from now on, at most the countdown's length. */
    public void setMiddleTime(int seconds) {
        secondsLeft = Math.max(0, Math.min(seconds, totalSeconds));
        invalidate();
    }

    /** Starts the countdown, or goes on after a pause; a finished countdown starts over. */
    public void startCountDown() {
        if (running) return;
        if (secondsLeft <= 0) secondsLeft = totalSeconds;
        running = true;
        invalidate();
        postDelayed(tick, TICK_MILLIS);
    }

    /** Holds the countdown where it is. */
    public void pauseCountDown() {
        running = false;
        removeCallbacks(tick);
    }

    /** Ends the countdown without telling the listener and resets the time. */
    public void stopCountDown() {
        pauseCountDown();
        secondsLeft = totalSeconds;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        pauseCountDown();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f + stroke;
        float top = (getHeight() - size) / 2f + stroke;
        arcRect.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);
        canvas.drawArc(arcRect, 0, 360, false, ringPaint);
        canvas.drawArc(arcRect, -90, 360f * secondsLeft / totalSeconds, false, progressPaint);
        float textY = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(secondsLeft + "s", getWidth() / 2f, textY, textPaint);
    }

    public interface CountDownListener {
        /** Called each second while time is left. */
        default void onCountDownTick() {
        }

        void onCountDownFinished();
    }
}
