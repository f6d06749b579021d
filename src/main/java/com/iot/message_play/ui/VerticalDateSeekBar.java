package com.iot.message_play.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.mm.base.play_commponent.entity.RecordSegment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Vertical timeline of one day's records. The time under the thumb line (thumbY, in dp from the
 * top) is the progress, in seconds from startDate; later times lie above the thumb, earlier ones
 * below. Dragging moves the timeline, a pinch (when zoom is enabled) or zoomIn/zoomOut changes the
 * scale between LEVEL_0 (coarsest) and LEVEL_4 (finest), and the record segments are drawn as
 * bars.
 */
public class VerticalDateSeekBar extends View {

    /** Seconds shown per pixel at each scale level, LEVEL_0 first. */
    private static final float[] SECONDS_PER_PX = {120f, 60f, 20f, 6f, 2f};
    /** Seconds between two labelled ticks at each scale level. */
    private static final int[] TICK_SECONDS = {4 * 3600, 2 * 3600, 3600, 15 * 60, 5 * 60};
    private static final long DAY_SECONDS = 24 * 3600;
    private static final long RELEASE_DELAY_MS = 500;
    /** The bar drives a single player window. */
    private static final int WINDOW_INDEX = 0;

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SimpleDateFormat tickFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private final ScaleGestureDetector scaleDetector;
    private final ArrayList<RecordSegment> clipRects = new ArrayList<>();

    private Date startDate;
    private long progress;
    private int thumbY;
    private boolean zoomEnable;
    private int scaleLevel = 2;
    private float scaleFactor = 1f;
    private boolean scaling;
    private boolean changedByTouch;
    private float lastY;
    private OnSeekBarChangeListener listener;
    private Runnable pendingRelease;

    public VerticalDateSeekBar(Context context) {
        this(context, null);
    }

    public VerticalDateSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        tickPaint.setColor(Color.parseColor("#FFBDBDBD"));
        tickPaint.setStrokeWidth(dp(1));
        textPaint.setColor(Color.parseColor("#FF8F8F8F"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
        clipPaint.setColor(Color.parseColor("#66F18D00"));
        thumbPaint.setColor(Color.parseColor("#FFF18D00"));
        thumbPaint.setStrokeWidth(dp(1));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                scaling = true;
                scaleFactor = 1f;
                return zoomEnable;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleFactor *= detector.getScaleFactor();
                // One level per doubling or halving of the pinch distance.
                if (scaleFactor >= 2f && scaleLevel < SECONDS_PER_PX.length - 1) {
                    scaleLevel++;
                    scaleFactor = 1f;
                    invalidate();
                } else if (scaleFactor <= 0.5f && scaleLevel > 0) {
                    scaleLevel--;
                    scaleFactor = 1f;
                    invalidate();
                }
                if (listener != null) {
                    listener.onScaling(VerticalDateSeekBar.this);
                }
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                if (listener != null) {
                    listener.onScaleEnd(VerticalDateSeekBar.this, detector.getScaleFactor());
                }
            }
        });
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float thumbPx() {
        return dp(thumbY);
    }

    private long startSeconds() {
        return startDate == null ? 0 : startDate.getTime() / 1000;
    }

    /** Thumb line position in dp from the top. */
    public int getThumbY() {
        return thumbY;
    }

    public void setThumbY(int thumbY) {
        this.thumbY = thumbY;
        invalidate();
    }

    public boolean isZoomEnable() {
        return zoomEnable;
    }

    public void setZoomEnable(boolean zoomEnable) {
        this.zoomEnable = zoomEnable;
    }

    public Date getStartDate() {
        return startDate;
    }

    /** Day shown by the bar; the progress counts seconds from this instant. */
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
        invalidate();
    }

    /** Seconds from startDate at the thumb line. */
    public long getProgress() {
        return progress;
    }

    /**
     * Moves the timeline so the given second (from startDate, kept within the day) sits at the
     * thumb; the listener hears it as a change not made by the user.
     */
    public void setProgress(long progress) {
        this.progress = Math.max(0, Math.min(DAY_SECONDS, progress));
        invalidate();
        if (listener != null) {
            listener.onTimeChanged(this, (startSeconds() + this.progress) * 1000, getWidth() / 2f, thumbPx(), false);
        }
    }

    /** "LEVEL_0" (coarsest) to "LEVEL_4" (finest). */
    public String getScaleLevel() {
        return "LEVEL_" + scaleLevel;
    }

    public void zoomIn() {
        if (scaleLevel < SECONDS_PER_PX.length - 1) {
            scaleLevel++;
            invalidate();
        }
    }

    public void zoomOut() {
        if (scaleLevel > 0) {
            scaleLevel--;
            invalidate();
        }
    }

    /** Absolute time in seconds shown at the given y (px from the top of the bar). */
    public long yToTime(float y) {
        return startSeconds() + progress + (long) ((thumbPx() - y) * SECONDS_PER_PX[scaleLevel]);
    }

    private float timeToY(long seconds) {
        return thumbPx() - (seconds - startSeconds() - progress) / SECONDS_PER_PX[scaleLevel];
    }

    public void clearClipRects() {
        clipRects.clear();
        invalidate();
    }

    public void setClipRects(ArrayList<RecordSegment> rects) {
        clipRects.clear();
        if (rects != null) {
            clipRects.addAll(rects);
        }
        invalidate();
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        // Record segments (milliseconds) as bars on the right half.
        for (RecordSegment rect : clipRects) {
            float top = timeToY(rect.endTime / 1000);
            float bottom = timeToY(rect.startTime / 1000);
            if (bottom < 0 || top > getHeight()) {
                continue;
            }
            canvas.drawRect(width / 2f, top, width, bottom, clipPaint);
        }
        // Labelled ticks over the visible range.
        int tick = TICK_SECONDS[scaleLevel];
        long topTime = yToTime(0);
        long bottomTime = yToTime(getHeight());
        long first = (bottomTime - startSeconds()) / tick * tick + startSeconds();
        for (long t = first; t <= topTime; t += tick) {
            float y = timeToY(t);
            canvas.drawLine(width / 2f, y, width, y, tickPaint);
            canvas.drawText(tickFormat.format(new Date(t * 1000)), dp(4), y + textPaint.getTextSize() / 3, textPaint);
        }
        float thumb = thumbPx();
        canvas.drawLine(0, thumb, width, thumb, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomEnable) {
            scaleDetector.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (pendingRelease != null) {
                    removeCallbacks(pendingRelease);
                    pendingRelease = null;
                }
                setPressed(true);
                scaling = false;
                changedByTouch = false;
                lastY = event.getY();
                if (listener != null) {
                    listener.onTouchDown(this, event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scaling || event.getPointerCount() > 1) {
                    lastY = event.getY();
                    return true;
                }
                float dy = event.getY() - lastY;
                lastY = event.getY();
                // Dragging down brings the later times from above onto the thumb.
                long moved = (long) (dy * SECONDS_PER_PX[scaleLevel]);
                if (moved != 0) {
                    progress = Math.max(0, Math.min(DAY_SECONDS, progress + moved));
                    changedByTouch = true;
                    invalidate();
                    if (listener != null) {
                        long seconds = startSeconds() + progress;
                        listener.onTimeChanged(this, seconds * 1000, event.getX(), thumbPx(), true);
                        listener.onThumbYChanged(this, seconds, WINDOW_INDEX, true);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (listener != null) {
                    listener.onTouchUp(this);
                    final boolean changed = changedByTouch;
                    final long seconds = startSeconds() + progress;
                    // The release is reported after a pause, so a quick new touch cancels it.
                    pendingRelease = new Runnable() {
                        @Override
                        public void run() {
                            pendingRelease = null;
                            if (listener != null) {
                                listener.onDelayedRelease(VerticalDateSeekBar.this, seconds, WINDOW_INDEX, changed);
                            }
                        }
                    };
                    postDelayed(pendingRelease, RELEASE_DELAY_MS);
                }
                return true;
            default:
                return true;
        }
    }

    /** Callbacks of the bar; times are absolute (seconds, or milliseconds where named so). */
    public interface OnSeekBarChangeListener {
        void onScaling(VerticalDateSeekBar seekBar);

        void onThumbYChanged(VerticalDateSeekBar seekBar, long seconds, int windowIndex, boolean fromUser);

        void onTouchUp(VerticalDateSeekBar seekBar);

        void onDelayedRelease(VerticalDateSeekBar seekBar, long seconds, int windowIndex, boolean changed);

        void onTimeChanged(VerticalDateSeekBar seekBar, long curMillSeconds, float xPosition, float yPosition, boolean isChanged);

        void onTouchDown(VerticalDateSeekBar seekBar, float xPosition, float yPosition);

        void onScaleEnd(VerticalDateSeekBar seekBar, float factor);
    }
}
