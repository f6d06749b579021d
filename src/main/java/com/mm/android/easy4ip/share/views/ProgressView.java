/*
 * Draws a circular countdown button: a translucent dark disc, a centred text string, and an orange
 * arc of up to 270° that shrinks as progress falls from 1 to 0. startCountdown resets the state
 * and queues a ticker on a static Handler that reposts itself every 10 ms, lowering progress from
 * the elapsed time. When progress drops below zero the ticker stops and, if a listener is set,
 * onFinish2 is called and pending ticks are removed; stopCountdown cancels it early.
 */
package com.mm.android.easy4ip.share.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.kbvision.android.kbone.R;

public class ProgressView extends View {

    private float strokeWidth;
    private float textSize;
    /**
     * Static, so every instance shares one queue; stopCountdown removes only this instance's
     * ticker.
     */
    private static Handler handler = new Handler ( );
    private final float startAngle = 0;
    private final float sweepAngle = 270;

    //背景圆画笔
    private Paint backgroundPaint;

    private float progress = 1f;

    private Paint arcPaint;
    private Paint textPaint;
    private RectF arcRect = new RectF ( );

    public ProgressView(Context context) {
        this (context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this (context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super (context, attrs, defStyleAttr);
        initPaints ( );
    }

    @SuppressLint("ResourceAsColor")
    private void initPaints() {
        strokeWidth = TypedValue.applyDimension (TypedValue.COMPLEX_UNIT_DIP, 2, getResources ( ).getDisplayMetrics ( ));
        textSize = getResources ( ).getDimension (R.dimen.common_text20);
        backgroundPaint = new Paint ( );
        backgroundPaint.setColor (Color.BLACK);
        backgroundPaint.setStyle (Paint.Style.FILL);
        backgroundPaint.setAlpha (70);
        backgroundPaint.setAntiAlias (true);   // 消除锯齿

        textPaint = new Paint ( );
        textPaint.setAntiAlias (true);
        textPaint.setColor (Color.WHITE);
        textPaint.setTextSize (textSize);
        textPaint.setTextAlign (Paint.Align.CENTER);

        arcPaint = new Paint ( );
        arcPaint.setAntiAlias (true);
        arcPaint.setColor (Color.parseColor ("#f29018"));
        arcPaint.setStyle (Paint.Style.STROKE);
        arcPaint.setStrokeWidth (strokeWidth);
        arcPaint.setStrokeCap (Paint.Cap.ROUND);
    }

    /**
     * 倒计时动画逻辑
     */
    private Runnable ticker = new Runnable ( ) {
        @Override
        public void run() {
            // Adds 10 ms per tick, matching the repost delay; elapsed is reset when a countdown
            // starts.
            elapsed = elapsed + 10;
            // With a duration of 5000, after 100 ticks elapsed is 1000 and progress is 0.8.
            progress = 1 - elapsed / duration;
            setProgress (progress);
            // The field already holds the negative value, but setProgress skipped the redraw, so
            // the last drawn frame is the final non-negative one.
            if (progress < 0) {
                return;
            }
            handler.postDelayed (this, 10);
        }
    };

    /**
     * 进度小于0时通知监听者并停止倒计时
     */
    private void setProgress(float progress) {
        // Negative progress is neither stored nor drawn here; without a listener the countdown
        // still ends because the ticker stops reposting.
        if (progress < 0) {
            if (progressListener != null) {
                progressListener.onFinish2 ( );
                stopCountdown ( );
            }
            return;
        }
        this.progress = progress;
        invalidate ( );
    }

    private float duration;
    private float elapsed = 0;

    public void startCountdown(long limitTime) {
        // Caps the countdown at 10 seconds, so 15000 becomes 10000, about 1000 ticks.
        int max = 10 * 1000;
        if (limitTime > max) {
            limitTime = max;
        }
        progress = 1;
        elapsed = 0;
        // A zero limit makes the first tick divide by zero, giving negative infinity and finishing
        // at once; a negative limit makes progress rise above 1 so the countdown never ends.
        duration = (int) limitTime;
        // Uptime 10 ms has already passed, so the ticker runs at the next turn of the looper; a
        // ticker already queued is not removed, so a second call while running adds another chain.
        handler.postAtTime (ticker, 10);
    }

    public void stopCountdown() {
        if (handler != null) {
            handler.removeCallbacks (ticker);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle (getWidth ( ) / 2, getHeight ( ) / 2, (getWidth ( ) - strokeWidth * 2) / 2, backgroundPaint);
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt ( );
        // Centres text vertically: top is negative, so with height 100, top -20 and bottom 5 the
        // baseline is (100 - 5 + 20) / 2 = 57.
        int baseline = (getHeight ( ) - fontMetrics.bottom - fontMetrics.top) / 2;
        canvas.drawText (getResources ( ).getString (R.string.splash_jump_icon), getWidth ( ) / 2, baseline, textPaint);

        //绘制圆弧
        float centerX = getWidth ( ) / 2.0F;
        float arcRadius = centerX - strokeWidth;
        arcRect.set (centerX - arcRadius, centerX - arcRadius,
                centerX + arcRadius, centerX + arcRadius);
        // The arc's end stays at 270° (12 o'clock) while its start moves clockwise from 3 o'clock;
        // at progress 0.5 it starts at 135° and sweeps 135°.
        canvas.drawArc (arcRect, startAngle + (1 - progress) * sweepAngle, sweepAngle - (1 - progress) * sweepAngle, false, arcPaint);
    }

    private ProgressListener progressListener;

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public interface ProgressListener {
        void onFinish2();
    }
}
