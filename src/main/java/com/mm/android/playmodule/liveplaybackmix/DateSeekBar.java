/*
 * A scrollable, pinch-zoomable timeline of maxHours hours measured from startDate, with a thumb
 * line that stays put (centred at first layout) while the content slides beneath it. The
 * horizontal layout lives in contentWidth, offsetX and endX (the content's on-screen edges);
 * baseWidth and the saved* fields are snapshots taken at gesture boundaries so that moves and
 * scales are applied relative to them. Touch handling updates the layout, derives progressSeconds
 * from where the thumb falls on the content, and reports to DateSeekBarListener. After a drag
 * ends, a Timer task waits 800 ms and then posts onSeekSettled to the UI thread. Recorded ranges
 * are drawn as coloured strips, and tick density follows scaleFactor.
 */
package com.mm.android.playmodule.liveplaybackmix;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mm.android.playmodule.R;
import com.mm.android.playmodule.liveplaybackmix.entity.TimeRange;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class DateSeekBar extends View {
    private int maxHours = 24; // 总的小时数
    private int maxSeconds = 24 * 3600; // 总的秒数
    private final int maxScale = 50;    // 最大缩放倍数
    /**
     * Acts as scroll slack: offsetX is capped at halfWidth and endX kept at or above viewWidth -
     * halfWidth, so either end of the content can reach the centred thumb.
     */
    private float halfWidth;                // 可拖动的最大距离一半
    /**
     * Seconds from startDate; starts at maxSeconds / 2, e.g. 43200 for a 24-hour bar.
     */
    private float progressSeconds = 0;     // 传递给外部当前的进度

    private int backgroundColor;    // 背景色
    private int thumbColor;         // 游标颜色
    private int fillColor;          // 录像的显示颜色

    private int scaleColor;         // 刻度线的颜色
    private int scaleTextColor;     // 刻度值的颜色
    private float scaleTextSize = spToPx(9);
    private int dateTextColor;      // 日期的颜色
    private float dateTextSize = spToPx(14);

    private float scaleFactor = 1; // 缩放比例
    /**
     * Ratios in scrolling, scaling and progress are taken against this snapshot rather than the
     * live contentWidth.
     */
    private float baseWidth = 0;    // 第一次和双指缩放初始的宽度
    private float viewHeight = 0;   // 绘制高度
    private float viewWidth = 0;    // 绘制宽度
    private float contentWidth = 0; // 随缩放等比例变化
    private float offsetX = 0;      // x坐标的偏移值，负数表示左移
    private float endX = 0;        // 终点x

    private float thumbX = 0;       //游标位置坐标
    private float savedThumbX = 0;  //缩放前保留的游标位置，恢复时使用
    private float savedOffsetX = 0; //缩放前保留的偏移，恢复时使用
    private float savedEndX = 0;    //缩放前保留的终点，恢复时使用

    private float initialSpan = 0;  //初始双指距离
    private float lastSpan = 0;     //单次双指距离
    private float pinchCenterY = 0; //记录当前双指触摸的中心点Y坐标
    private float touchDownX = 0;
    private float touchDownY = 0;

    private Date startDate;
    private Date endDate;
    private DateSeekBarListener seekBarListener;
    private ArrayList<TimeRange> recordRects; // 录像矩形区
    /**
     * Handed through unchanged to onSeekSettled.
     */
    private int winIndex;
    private boolean canTouch = true;
    private Timer timer = null;
    private TimerTask timerTask = null;

    /**
     * Once any touch has happened, onSizeChanged stops re-applying the stored progress.
     */
    private boolean touched = false;
    private static final int TOUCH_MODE_NONE = 0;
    private static final int TOUCH_MODE_ONE = 1;
    private static final int TOUCH_MODE_SCALE = 2;
    private int touchMode = TOUCH_MODE_NONE;

    public DateSeekBar(Context context) {
        this(context, null);
    }

    public DateSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public DateSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获取视图属性
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeBar);
        this.backgroundColor = typedArray.getColor(R.styleable.TimeBar_background_color, Color.WHITE);
        this.fillColor = typedArray.getColor(R.styleable.TimeBar_fill_color, Color.GREEN);
        this.scaleTextSize = typedArray.getDimension(R.styleable.TimeBar_scale_text_size, spToPx(9));
        this.scaleTextColor = typedArray.getColor(R.styleable.TimeBar_scale_text_color, Color.GRAY);
        this.scaleColor = typedArray.getColor(R.styleable.TimeBar_scale_text_color, Color.GRAY);
        this.dateTextSize = typedArray.getDimension(R.styleable.TimeBar_date_text_size, spToPx(14));
        this.dateTextColor = typedArray.getColor(R.styleable.TimeBar_date_text_color, Color.GRAY);
        this.thumbColor = typedArray.getColor(R.styleable.TimeBar_thumb_color, 0xFF1B81DC);
        // maxHours and maxSeconds are per instance, so each inflated bar keeps its own range.
        this.maxHours = typedArray.getInt(R.styleable.TimeBar_max_time, 24);
        typedArray.recycle();
        // Derived after maxHours is read from the attributes, e.g. 48 hours gives 172800 seconds.
        this.maxSeconds = 60 * 60 * this.maxHours;
        this.progressSeconds = maxSeconds / 2;
        // Must come after maxHours is set, because setStartDate derives endDate from it.
        setStartDate(new Date());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling the Timer discards any pending settle task, so no onSeekSettled fires after
        // detach.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timerTask = null;
    }

    public void setOrientation(int orientation) {
    }

    /**
     * Drops the listener and the Timer; afterwards a later drag creates a new Timer on demand.
     */
    public void release() {
        seekBarListener = null;
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        timerTask = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn back to front, so ticks sit over the record strips and the thumb over everything;
        // the thumb is drawn only while canTouch is set.
        drawBackground(canvas);
        drawClips(canvas);
        drawScale(canvas);
        if (canTouch) {
            drawThumb(canvas);
        }
    }

    private void drawBackground(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        // Extends halfWidth beyond both content edges so the slack area around the content is also
        // painted.
        canvas.drawRect(offsetX - halfWidth,0, endX + halfWidth, viewHeight, paint);
    }

    private void drawClips(Canvas canvas) {
        // Strips occupy the band from 35% to 83.5% of the view height.
        float startY = .35f * viewHeight;
        float clipHeight = .835f * viewHeight;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawRect(0, startY, baseWidth, clipHeight, paint);
        if (recordRects != null && recordRects.size() > 0) {
            for(TimeRange rect : recordRects) {
                // Seconds map linearly onto contentWidth, e.g. contentWidth 1000, maxSeconds
                // 86400, startTime 43200 gives x = 500 + offsetX.
                float sx = contentWidth * rect.startTime / maxSeconds + offsetX;
                float ex = contentWidth * rect.endTime / maxSeconds + offsetX;
                // A streamType of -1 selects fillColor; any other value is used directly as the
                // colour.
                paint.setColor(rect.streamType == -1 ? fillColor : rect.streamType);
                // Ranges narrower than one pixel are widened to one pixel so they remain visible.
                if (Math.abs(ex - sx) < 1 )
                    ex = sx + 1;
                // Strips lying wholly outside the view are skipped.
                if (ex <= 0 || sx >= viewWidth)
                    continue;
                canvas.drawRect(sx, startY, ex, clipHeight, paint);
            }
        }
    }

    private void drawScale(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(scaleTextColor);
        paint.setTextAlign(Paint.Align.LEFT);
        // One iteration per minute, e.g. 1440 for 24 hours; dstep is the pixel width of one minute
        // at the current zoom.
        int count = maxHours * 60;
        float dstep = contentWidth / count;
        float startX = offsetX;
        paint.setTextSize(this.scaleTextSize);
        float longLine = dpToPx(8);
        for (int i = 0; i <= count; i++) {
            float x = i * dstep + startX;
            if (x < 0 || x > viewWidth)
                continue;
            // Below 2.4x, labels appear every 6 hours (i % 360) and minor ticks every hour.
            if (scaleFactor >= 1 && scaleFactor < 2.4) {
                if (i % 360 == 0) {
                    String text = String.format(Locale.US, "%02d:%02d", i / 60, 0);
                    drawTick(canvas, paint, longLine, x, text);
                }
                else if (i % 60 == 0) {
                    drawTick(canvas, paint, longLine / 2, x, null);
                }
            }
            // From 2.4x to 4x, a long tick is drawn every hour but labelled only on even hours;
            // minor ticks fall every 10 minutes.
            if (scaleFactor >= 2.4 && scaleFactor < 4) {
                 if (i % 60 == 0) {
                    String text = null;
                    int h = i / 60;
                    if (h % 2 == 0)
                        text = String.format(Locale.US, "%02d:%02d", i / 60, 0);
                     drawTick(canvas, paint, longLine, x, text);
                 }
                else if ( i % 10 == 0) {
                    drawTick(canvas, paint, longLine / 2, x, null);
                 }
            }
            else if (scaleFactor >= 4 && scaleFactor < 12) {
                if (i % 60 == 0) {
                    String text = String.format(Locale.US, "%02d:%02d", i / 60, 0);
                    drawTick(canvas, paint, longLine, x, text);
                }
                else if ( i % 10 == 0) {
                    drawTick(canvas, paint, longLine / 2, x, null);
                }
            }
            else if (scaleFactor >= 12 && scaleFactor < 24) {
                // From 12x to 24x, long ticks every 30 minutes; i / 30 % 2 * 30 selects the minute
                // part, e.g. i = 90 gives 01:30.
                if (i % 30 == 0) {
                    String text = String.format(Locale.US, "%02d:%02d", i / 60, i / 30 % 2 * 30);
                    drawTick(canvas, paint, longLine, x, text);
                }
                else if ( i % 5 == 0) {
                    drawTick(canvas, paint, longLine / 2, x, null);
                }
            }
            else if (scaleFactor >= 24) {
                // From 24x up, labels every 10 minutes and minor ticks every 2 minutes, e.g. i =
                // 130 gives 02:10.
                if (i % 10 == 0) {
                    String text = String.format(Locale.US, "%02d:%02d", i / 60, i % 60 );
                    drawTick(canvas, paint, longLine, x, text);
                }
                else if ( i % 2 == 0) {
                    drawTick(canvas, paint, longLine / 2, x, null);
                }
            }
        }
    }

    /**
     * Draws matching ticks hanging from the top edge and rising from the bottom edge, plus an
     * optional label centred on x just under the top tick.
     */
    private void drawTick(Canvas canvas, Paint paint, float tickSize, float x, String text) {
        if (x < 0 || x > viewWidth)
            return;
        float textWidth = 0;
        int textHeight = 0;
        if (!TextUtils.isEmpty(text)) {
            textWidth = paint.measureText(text);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // The full ascent-to-descent height is used as the label baseline, so the text sits
            // below the top edge.
            textHeight = (int)Math.ceil(fm.descent - fm.ascent);
        }
        paint.setColor(scaleColor);
        canvas.drawLine(x, 0, x, tickSize, paint);
        canvas.drawLine(x, viewHeight, x, viewHeight - tickSize, paint);
        if (!TextUtils.isEmpty(text)) {
            paint.setColor(scaleTextColor);
            canvas.drawText(text, x - textWidth / 2 , textHeight + tickSize / 3, paint);
        }
    }

    /**
     * A dot at each edge joined by a half-transparent line, inset by the dot radius so the line
     * does not overdraw the dots.
     */
    private void drawThumb(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(thumbColor);
        paint.setAntiAlias(true);
        float r = dpToPx(3);
        //游标的上端
        canvas.drawCircle(thumbX, 0, r, paint);
        canvas.drawCircle(thumbX, viewHeight, r, paint);

        paint.setAlpha(127);
        paint.setStrokeWidth(4);
        canvas.drawLine(thumbX, r, thumbX, viewHeight - r, paint);
    }

    /**
     * On first layout (contentWidth 0) the content fits the view exactly and the thumb is centred.
     * On later resizes every horizontal value scales by w / oldw, e.g. 1000 to 2000 doubles
     * offsetX. The new layout then becomes the baseline snapshot.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewHeight = h;
        viewWidth = w;
        if (contentWidth == 0) {
            contentWidth = w;
            offsetX = 0;
            endX = w;
            halfWidth = w / 2f;
            thumbX = w / 2f;
        }
        else {
            contentWidth = contentWidth * w / oldw; // 根据缩放比例调整尺寸
            offsetX = offsetX * w / oldw;
            endX = endX * w / oldw;
            halfWidth = halfWidth * w / oldw;
            thumbX = thumbX * w / oldw;
        }
        savedOffsetX = offsetX;
        savedEndX = endX;
        baseWidth = contentWidth;
        savedThumbX = thumbX;
        pinchCenterY = 0;
        if (!touched) {
            // Until the user has touched the bar, the content is repositioned so the same time
            // stays under the thumb.
            setProgress(getProgress());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are still consumed while touch is disabled, so they do not pass to views
        // underneath.
        if (!canTouch)
            return true;
        float curx = event.getX();
        float cury = event.getY();
        // The x reported to the listener is clamped to 0..baseWidth; dx is taken from this clamped
        // value minus the raw touch-down x.
        if (curx < 0)
            curx = 0;
        else if (curx > baseWidth)
            curx = baseWidth;
        float dx = curx - touchDownX;
        float dy = cury - touchDownY;
        // Masking keeps a second finger's down and up distinguishable from the first finger's.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action){
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                if (!touched) {
                    touched = true;
                }
                setPressed(true);
                if (scaleFactor < 1)
                    scaleFactor = 1;
                // The mode follows the pointer count at each down, so a second finger landing
                // switches a drag into a pinch.
                if (event.getPointerCount() <= 1) {
                    touchMode = TOUCH_MODE_ONE;
                }
                else {
                    touchMode = TOUCH_MODE_SCALE;
                }
                if (touchMode == 1) {
                    // A new drag cancels the settle that an earlier drag scheduled.
                    if (timerTask != null) {
                        timerTask.cancel();
                        timerTask = null;
                    }
                    // E.g. thumbX 500, offsetX -500, baseWidth 2000, maxSeconds 86400 gives 43200.
                    progressSeconds = ((thumbX - offsetX) / baseWidth) * maxSeconds;
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                    if (seekBarListener != null) {
                        seekBarListener.onSeekStart(this, curx, viewHeight);
                    }
                }
                else if (touchMode == 2) {
                    // Pinch scaling is computed relative to these snapshots and the thumb position
                    // saved by recordPinch.
                    savedOffsetX = offsetX;
                    savedEndX = endX;
                    initialSpan = pointerSpan(event);
                    recordPinch(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == TOUCH_MODE_ONE) {
                    // dx is measured from touch-down and applied to the saved offsets, so each
                    // move sets an absolute position instead of accumulating steps.
                    applyScroll(dx, dy);
                    // Progress is taken after applyScroll moves the content, so the reported time
                    // matches what is drawn.
                    progressSeconds = ((thumbX - offsetX) / baseWidth) * maxSeconds;
                    // Epoch milliseconds.
                    long curtime = startDate.getTime() + (long) progressSeconds * 1000;
                    if (seekBarListener != null ) {
                        seekBarListener.onSeekProgress(this, curtime, curx, viewHeight);
                    }
                }
                else if (touchMode == TOUCH_MODE_SCALE) {
                    float newSpan = pointerSpan(event);
                    // The ratio is taken against the previous move's span (initialSpan on the
                    // first move) and multiplied into scaleFactor, so zoom compounds step by step,
                    // e.g. 200 to 220 px gives 1.1.
                    float factor = newSpan / (lastSpan == 0 ? initialSpan : lastSpan);
                    lastSpan = newSpan;
                    setScale(factor * scaleFactor);
                    if (seekBarListener != null) {
                        seekBarListener.onScaleChanged(this);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Every kind of up commits the current layout as the new baseline, so the next
                // gesture starts from what is on screen.
                lastSpan = 0;
                baseWidth = contentWidth;
                savedOffsetX = offsetX;
                savedEndX = endX;
                clampBounds();
                progressSeconds = ((thumbX - offsetX) / baseWidth) * maxSeconds;
                invalidate();
                if (touchMode == 1 && seekBarListener != null) {
                    // Epoch seconds, unlike the milliseconds passed to onSeekProgress.
                    long cur = (long) progressSeconds + startDate.getTime() / 1000;
                    if (timerTask == null)
                        timerTask = new ProgressTimerTask(seekBarListener, this, cur, winIndex);
                    else {
                        timerTask.cancel();
                        timerTask = null;
                        timerTask = new ProgressTimerTask(seekBarListener, this, cur, winIndex);
                    }
                    if (timer == null) {
                        timer = new Timer();
                    }
                    // Each release restarts the 800 ms wait, so quick successive drags settle only
                    // once, at the final position.
                    timer.schedule(timerTask, 800);

                    long curTime = (long) progressSeconds * 1000;
                    curTime = startDate.getTime() + curTime;
                    if (seekBarListener != null) {
                        seekBarListener.onSeekProgress(this, curTime, curx, viewHeight);
                    }
                }
                if (touchMode == 2 && seekBarListener != null) {
                    setPressed(false);
                    seekBarListener.onScaleEnd(this, scaleFactor);
                }
                if (seekBarListener != null) {
                    // Sent on every up or cancel, including when only one finger of a pinch lifts.
                    seekBarListener.onSeekEnd(this);
                }
                // After any up, moves are ignored until the next down sets a mode again.
                touchMode = TOUCH_MODE_NONE;
                break;
        }
        return true;
    }

    public void setOnSeekBarChangeListener(DateSeekBarListener listener) {
        this.seekBarListener = listener;
    }

    /**
     * Appends to any existing ranges rather than replacing them, keeping duplicates, then re-sorts
     * all of them by playMode.
     */
    public void setClipRects(ArrayList<TimeRange> rects) {
        if (this.recordRects == null) {
            this.recordRects = new ArrayList<>();
        }
        this.recordRects.addAll(rects);
        Comparator<TimeRange> cmp = new ClipRectComparator();
        Collections.sort(this.recordRects, cmp);
        invalidate();
    }

    public long getStartTime() {
        return startDate.getTime();
    }

    public long getEndTime() {
        return endDate.getTime();
    }

    public long getCurTime() {
        // Epoch seconds at the thumb.
        return startDate.getTime() / 1000 + (long) progressSeconds;
    }

    /**
     * endDate is maxHours / 24 - 1 days after date, e.g. 24 gives the same day and 48 the next;
     * integer division gives -1 day for fewer than 24 hours.
     */
    public void setStartDate(Date date) {
        this.startDate = date;
        int hours = this.maxHours;
        int days = hours / 24 - 1;
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_MONTH, days);
        this.endDate = cal.getTime();
    }

    public Date getStartDate() {
        return this.startDate;
    }

    public void setWinIndex(int index) {
        this.winIndex = index;
    }

    /**
     * Keeps the content at least as wide as the view, stops its left edge from passing the thumb
     * and stops its right edge from falling left of viewWidth - halfWidth.
     */
    private void clampBounds() {
        if (contentWidth < viewWidth) {
            contentWidth = viewWidth;
            offsetX = 0;
            endX = viewWidth - offsetX;
        }
        if (offsetX > halfWidth) {
            offsetX = halfWidth;
        }
        if (endX < viewWidth - halfWidth) {
            endX = viewWidth - halfWidth;
        }
    }

    /**
     * Overshoot is trimmed into dx so both edges move by the same amount, e.g. halfWidth 500,
     * savedOffsetX 300, dx 400 trims dx to 200.
     */
    private void applyScroll(float dx, float dy) {
        float newStartX = savedOffsetX + dx;
        float newEndX = savedEndX + dx;

        if (newStartX > halfWidth) {
            offsetX = halfWidth;
            dx = offsetX - savedOffsetX;
        }
        else if (newEndX < viewWidth - halfWidth) {
            endX = viewWidth - halfWidth;
            dx = endX - savedEndX;
        }

        offsetX = savedOffsetX + dx;
        endX = savedEndX + dx;
        clampBounds();
        invalidate();
    }

    /**
     * Scales both edges about savedX so the time under the thumb stays fixed, e.g. savedX 500,
     * savedOffsetX 0, factor 2 moves offsetX to -500. If the result would be narrower than the
     * view, factor is replaced by viewWidth / baseWidth so the content exactly fills it.
     */
    private void rescaleAround(float factor, float savedX, float curX) {
        float curOffsetX;
        float curEndX;
        if (baseWidth * factor < viewWidth) {
            contentWidth = baseWidth;
            factor = viewWidth / contentWidth;
            curOffsetX = savedX - (savedX - savedOffsetX) * factor;
            curEndX = savedX + (savedEndX - savedX) * factor;
            offsetX = curOffsetX;
            endX = curEndX;
            contentWidth = viewWidth;
        }
        else {
            contentWidth = baseWidth * factor;
            curOffsetX = savedX - (savedX - savedOffsetX) * factor;
            curEndX = savedX + (savedEndX - savedX) * factor;
            offsetX = curOffsetX;
            endX = curEndX;
        }
    }

    /**
     * Accumulates the step into scaleFactor, clamped to 1..maxScale, then re-snapshots the layout
     * so the next step is relative to it.
     */
    private void applyScale(float factor) {
        scaleFactor *= factor;
        if (scaleFactor > maxScale) {
            scaleFactor = maxScale;
        }
        else if (scaleFactor < 1)
            scaleFactor = 1;
        if (offsetX > halfWidth) {
            offsetX = halfWidth;
        }
        if (endX < viewWidth - halfWidth) {
            endX = viewWidth - halfWidth;
        }
        baseWidth = contentWidth;
        savedOffsetX = offsetX;
        savedEndX = endX;
        clampBounds();
    }

    public int getClipRectCounts() {
        if (recordRects == null)
            return 0;
        else
            return this.recordRects.size();
    }

    public static class ClipRectComparator implements Comparator<TimeRange> {
        @Override
        public int compare(TimeRange o1, TimeRange o2) {
            // Orders ranges by ascending playMode.
            return o1.playMode - o2.playMode;
        }
    }

    public void clearClipRects() {
        if (recordRects == null || recordRects.size() == 0)
            return;
        // Setting the list to null lets setClipRects start a fresh list.
        recordRects = null;
        invalidate();
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }

    public void setScaleTextColor(int color) {
        this.scaleTextColor = color;
    }

    public void setScaleColor(int color) {
        this.scaleColor = color;
    }

    public void setThumbColor(int color) {
        this.thumbColor = color;
    }

    public float getProgress() {
        return progressSeconds;
    }

    /**
     * Negative progress becomes 0; the content is shifted so that progress lands under the thumb,
     * e.g. 43200 of 86400 with baseWidth 1000 and thumbX 500 gives offsetX 0.
     */
    public void setProgress(float progress) {
        if (progress < 0)
            progress = 0;
        progressSeconds = progress;
        offsetX = thumbX - (progress / maxSeconds) * baseWidth;
        endX = contentWidth + offsetX;

        savedOffsetX = offsetX;
        savedEndX = endX;

        clampBounds();
        invalidate();
    }

    /**
     * Takes an absolute zoom and ignores calls before first layout, when baseWidth is 0. It
     * converts the zoom to a step f relative to the current scaleFactor, which rescaleAround
     * applies to the layout and applyScale multiplies back into scaleFactor.
     */
    public void setScale(float value) {
        if (baseWidth == 0)
            return;
        if (value < 1)
            value = 1;
        else if (value > maxScale)
            value = maxScale;
        float f = value / scaleFactor;
        rescaleAround(f, savedThumbX, 0);
        applyScale(f);
        invalidate();
    }

    private void recordPinch(MotionEvent event) {
        savedThumbX = thumbX;
        // Midpoint of the first two pointers' y values.
        pinchCenterY = event.getY(0) + event.getY(1);
        pinchCenterY /= 2;
    }

    private float pointerSpan(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel.
        return (int) (dp * density + 0.5f);
    }

    private int spToPx(float sp) {
        float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }


    /**
     * On a drag, onSeekStart fires at down, onSeekProgress at each move and at up, then onSeekEnd.
     * onSeekSettled follows on the UI thread 800 ms after the last drag ends.
     */
    public interface DateSeekBarListener {
        void onSeekStart(DateSeekBar seekBar, float screenX, float screenY);
        void onSeekProgress(DateSeekBar seekBar, long curTime, float screenX, float screenY);
        void onSeekSettled(DateSeekBar seekBar, long curTime, int winIndex);
        void onSeekEnd(DateSeekBar seekBar);
        void onScaleChanged(DateSeekBar seekBar);
        void onScaleEnd(DateSeekBar seekBar, float scaleFactor);
    }

    /**
     * Captures the listener, time and window index when scheduled, so later changes to the bar do
     * not alter a pending settle.
     */
    private class ProgressTimerTask extends TimerTask {
        private final DateSeekBarListener listener;
        private final long time;
        private final DateSeekBar seekBar;
        private final int winIndex;
        public ProgressTimerTask(DateSeekBarListener listener, DateSeekBar seekBar, long time, int winIndex) {
            this.listener = listener;
            this.seekBar = seekBar;
            this.time = time;
            this.winIndex = winIndex;
        }

        @Override
        public void run() {
            // run executes on the Timer thread; View.post moves the callback to the UI thread.
            post(new Runnable() {
                @Override
                public void run() {
                    setPressed(false);
                    if (ProgressTimerTask.this.listener != null)
                        ProgressTimerTask.this.listener.onSeekSettled(ProgressTimerTask.this.seekBar, ProgressTimerTask.this.time, ProgressTimerTask.this.winIndex);
                }
            });
        }
    }
}
