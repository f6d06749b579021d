/*
 * Plays an animated GIF decoded into an android.graphics.Movie, drawing the frame for the current
 * time on each onDraw and asking for the next frame while the view is showing. Setting a GIF from
 * bytes or a raw resource replaces the movie and triggers a new measure. onMeasure then picks a
 * scale from the display width and the parent's limits, and drawFrame applies it. The animating
 * flag is refreshed by the layout, visibility, window-visibility and screen-state callbacks and
 * decides whether each draw schedules another. Once it is false the loop stops until one of those
 * callbacks sets it true again. With no movie, measuring and drawing fall back to the image view's
 * own.
 */
package com.lc.lib.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Point;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * GIF动态图
 */
public class GifImageView extends AppCompatImageView {

    private Movie movie;
    private int resId;
    /**
     * GIF动画的起始时间
     */
    private long startTime;
    /**
     * GIF 当前动画时间
     */
    private int currentTime;
    /**
     * 缩放比例
     */
    private float scale;

    /**
     * Read by onDraw: while true, the frame at the last computed time is redrawn without advancing
     * the clock.
     */
    private volatile boolean paused;

    private float offsetX;
    private float offsetY;

    private boolean animating = true;

    private int scaledWidth;
    private int scaledHeight;

    private OnLoopListener loopListener;

    public GifImageView(Context context) {
        this(context, null);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);

    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // 使用软件图层绘制 GIF
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        resId = -1;
        paused = false;
    }

    public void setGifResource(byte[] gifResByte) {
        movie = Movie.decodeByteArray(gifResByte, 0, gifResByte.length);
        requestLayout();
        resume();
    }

    /**
     * The raw stream is closed after decoding; unlike the byte[] overload, this one does not call
     * resume().
     */
    public void setGifResource(int rawId) {
        this.resId = rawId;

        // 先获取原始数据流
        InputStream rawStream = getResources().openRawResource(resId);
        try {
            movie = Movie.decodeStream(rawStream);
        } finally {
            try {
                rawStream.close();
            } catch (IOException ignored) {
            }
        }
        requestLayout();
    }

    @SuppressLint("WrongConstant")
    private void drawFrame(Canvas canvas) {
        // 设置当前帧时间
        movie.setTime(currentTime);

        // The scale is applied inside save/restore so it does not carry over to later drawing on
        // the same canvas; the frame is drawn at the origin.
        canvas.save();
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
    }

    private void postInvalidateIfVisible() {
        if (animating) {
            postInvalidateOnAnimation();
        }
    }

    private void updateTime() {

        // Uptime keeps the clock independent of wall-clock changes. A startTime of 0 marks the
        // first frame and anchors the clock there.
        final long curr = SystemClock.uptimeMillis();
        if (startTime == 0) {
            startTime = curr;
        }
        int duration = movie.duration();
        if (duration == 0) {
            // A duration of 0 falls back to 1000 ms, so the modulo below never divides by zero.
            duration = 1000;
        }
        // Elapsed time wraps at the duration: with startTime 1000, now 3500 and duration 1000, the
        // frame time is 500.
        currentTime = (int) ((curr - startTime) % duration);
        if (curr - startTime >= duration && loopListener != null) {
            loopListener.onLoop();
        }
    }

    public void resume() {
        if (paused) {
            paused = false;
            // Moving startTime back by currentTime resumes from the paused frame. Paused at 300 ms
            // and resumed at uptime 5000 gives startTime 4700, so the next updateTime yields 300
            // again.
            startTime = SystemClock.uptimeMillis() - currentTime;
            invalidate();
        }
    }

    public int getDuration() {
        return movie != null ? movie.duration() : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie != null) {
            if (!paused) {
                // The clock is advanced before drawing so the frame matches the current time, then
                // the next frame is requested only while animating.
                updateTime();
                drawFrame(canvas);
                postInvalidateIfVisible();
            } else {
                drawFrame(canvas);
            }
        } else {
            super.onDraw(canvas);
        }
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        offsetX = (getWidth() - scaledWidth) / 2f;
        offsetY = (getHeight() - scaledHeight) / 2f;
        animating = getVisibility() == VISIBLE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null) {
            int movieWidth, movieHeight;
            float maxScaleX = 1, maxScaleY = 1;
            Point point = new Point();
            getDisplay().getSize(point);
            // scaleBase is the display width divided by 750; a display 1500 px wide gives 2.
            int scaleBaseWidth = 750;
            float scaleBase = (point.x / (float) scaleBaseWidth);
            movieWidth = movie.width();
            movieHeight = movie.height();
            // Example: scaleBase 2, a 400x200 GIF, width AT_MOST 600 and height EXACTLY 1000.
            // Width gives 800/600, about 1.33, and height stays 1, so scale is 2/1.33 = 1.5 and
            // the view measures 600x300. An UNSPECIFIED side sets no limit.
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                int maximumWidth = MeasureSpec.getSize(widthMeasureSpec);
                if (movieWidth * scaleBase > maximumWidth) {
                    // Fit factor when the display-scaled GIF exceeds the available width, e.g. 800
                    // at 1 into 400 gives 2.
                    maxScaleX = movieWidth * scaleBase / (float) maximumWidth;
                }
            }

            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                int maximumHeight = MeasureSpec.getSize(heightMeasureSpec);
                if (movieHeight * scaleBase > maximumHeight) {
                    maxScaleY = movieHeight * scaleBase / (float) maximumHeight;
                }
            }

            // Applies the display factor, then the larger shrink factor so both sides fit;
            // with 2 and 1 the scale is 0.5.
            scale = 1f / Math.max(maxScaleX, maxScaleY) * scaleBase;
            // The measured size is this scaled size even under an EXACTLY spec, and truncation to
            // int can lose a fraction of a pixel.
            scaledWidth = (int) (movieWidth * scale);
            scaledHeight = (int) (movieHeight * scale);
            // The measured size follows the parent spec through the fit factor, which already
            // includes scaleBase.
            setMeasuredDimension(scaledWidth, scaledHeight);

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        // Only SCREEN_STATE_ON keeps the loop running; the post restarts it when the screen turns
        // back on.
        animating = screenState == SCREEN_STATE_ON;
        postInvalidateIfVisible();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Becoming visible again restarts the frame loop, which had stopped posting while hidden.
        animating = visibility == VISIBLE;
        postInvalidateIfVisible();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        animating = visibility == VISIBLE;
        postInvalidateIfVisible();
    }

    /**
     * Called by updateTime on each frame where at least one full duration has passed since
     * startTime.
     */
    public interface OnLoopListener {
        void onLoop();
    }

}
