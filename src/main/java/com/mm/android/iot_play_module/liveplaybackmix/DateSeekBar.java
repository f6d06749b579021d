/*
 * Draws a horizontally scrollable and zoomable time ruler of maxHours hours, with recorded
 * segments and a fixed centre indicator, and reports where the user seeks. The timeline's start
 * sits at screen x viewLeft and it spans contentWidth pixels, while the indicator stays at thumbX.
 * Seconds under the indicator are therefore (thumbX - viewLeft) / baseWidth * maxSeconds. A
 * one-finger drag shifts viewLeft and viewRight, a two-finger pinch rescales them around the
 * indicator, and clampBounds keeps both ends reachable but never past the indicator. On release
 * the listener gets an immediate progress callback, and a delayed seek 800 ms later unless a new
 * touch cancels it.
 */
package com.mm.android.iot_play_module.liveplaybackmix;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mm.android.iot_play_module.R;
import com.mm.base.play_commponent.entity.RecordSegment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class DateSeekBar extends View {


    /**
     * Length of the ruler in hours, overwritten from the max_time attribute; maxSeconds is
     * recomputed from it after reading, and every x-to-time conversion divides by maxSeconds.
     */
    private int maxHours = 24; // 显示刻度的时长（小时）
    private int maxSeconds = maxHours * 3600;        //单位s
    /**
     * Segment times are seconds from startDate, as drawClipRects maps them through maxSeconds; the
     * list is kept sorted by mode and set to null when cleared.
     */
    private ArrayList<RecordSegment> clipRects;// 视频片段集合
    /**
     * 0 means idle, 1 a one-finger drag and 2 a pinch; any up or cancel event resets it to 0.
     */
    private int touchMode = 0;
    private OnDateSeekListener listener;
    /**
     * Passed unchanged to onDelayedSeek so the listener can tell which bar fired.
     */
    private int winIndex; // 窗口索引，用于区别是哪个窗口调用
    /******************** View坐标系属性 ********************/
    // 原始宽度（0缩放条件下）
    private float baseWidth = 0;
    //View坐标系下刻度条区域左右边界的坐标位置
    private float viewLeft, viewRight;
    /**
     * Pixel width of the whole timeline at the current zoom; after setProgress or rescaleAround,
     * viewRight - viewLeft equals it.
     */
    private float contentWidth;     //实际刻度区域宽度

    private float height = 0;//控件高度
    private float viewWidth = 0;
    /**
     * Stays at half the view width after the first layout and is only rescaled on resize; dragging
     * moves the timeline under it, not the indicator.
     */
    private float thumbX = 0;//中间指示
    /**
     * Anchor x for pinch zoom, copied from thumbX, so zooming keeps the time under the indicator
     * fixed.
     */
    private float downThumbX = 0;//缩放中心点的X轴
    private float pinchCenterY = 0;//手指按着的Y轴
    private float touchDownX = 0;//down 点击
    private float touchDownY = 0;
    /**
     * Also the limit used by the clamps: viewLeft may not exceed it, so time 0 can reach the
     * centred indicator but not pass it.
     */
    private float halfViewport;//可视区宽度的一半
    /******************** 显示参数 ********************/
    private float scaleTextSize = spToPx(9f);//刻度文字字号
    private float dateTextSize = spToPx(14f);        //日期文字字号
    private int backgroundColor;    //背景色
    private int scaleColor;         //刻度颜色
    private int scaleTextColor;     //时间文字颜色
    private int dateTextColor;      //日期文字颜色
    private int fillColor;          //填充色
    private int thumbColor;         //进度指示器颜色
    /******************** 匹配时间轴进度属性 ********************/

    private Date startDate, endDate;   //起始日期、结束日期
    private final int maxScale = 50;//最大缩放比例
    /**
     * Seconds from startDate under the indicator; recomputed from the view coordinates after every
     * down, move and up.
     */
    private float progress = 0;   //单位s
    /**
     * Kept within 1..50 and picks the tick density in drawScale; while it is still 1 at the first
     * layout, updateSize zooms to 6.
     */
    private float scale = 1.0f;//缩放比例
    /**
     * Baseline edges that drags offset from and pinches scale from; rebased after each scale step,
     * release, resize and setProgress.
     */
    private float downLeft = 0, downRight = 0;//手指按下时刻的viewleft和viewright
    /**
     * A pinch step scales by the current finger distance over lastSpan, or over startSpan on the
     * first move; lastSpan is zeroed on release.
     */
    private float startSpan = 0,//标记原始间距
            lastSpan = 0;//标记上一次的间距
    private boolean canTouch = true;//是否可点击
    private Timer timer = null;
    private TimerTask timerTask = null;
    /**
     * Once set by any touch, later resizes stop re-placing the timeline from the stored progress.
     */
    boolean hasTouched = false;

    public DateSeekBar(Context context) {
        this(context, null);
    }

    public DateSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public DateSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    /**
     * 数值校准（结合缩放比例的边界值）
     */
    private void clampBounds() {
        //结合控制缩放后的边界 校准
        if (contentWidth < viewWidth) {
            // A timeline narrower than the view is widened to fill it and anchored at x 0.
            contentWidth = viewWidth;
            viewLeft = 0;
            viewRight = viewWidth - viewLeft;
        }

        // Capping viewLeft at halfViewport and flooring viewRight at viewWidth - halfViewport
        // keeps the centred indicator between time 0 and the end.
        if (viewLeft > halfViewport) {
            viewLeft = halfViewport;
        }
        if (viewRight < viewWidth - halfViewport) {
            viewRight = viewWidth - halfViewport;
        }
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel, e.g. 3 dp at density 2.75 is 8.25
     * + 0.5 = 8.75, giving 8.
     */
    private int dpToPx(float dip) {
        float densityDPI = getContext().getResources().getDisplayMetrics().density;
        return (int) (dip * densityDPI + 0.5f);
    }

    private void drawBackground(Canvas canvas) {
        // 绘制背景
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);

        // Spans from half a view before time 0 to half a view after the end, matching the range
        // that clampBounds lets scroll under the indicator.
        canvas.drawRect(viewLeft - halfViewport, 0,
                viewRight + halfViewport, height, paint);
    }

    /**
     * Draws the same tick downward from the top edge and upward from the bottom edge; a label is
     * centred on pos with its baseline one text height plus a third of the tick below the top, and
     * ticks outside 0..viewWidth are skipped.
     */
    private void drawTick(Canvas canvas, Paint paint, float tickHeight, float pos, String text) {
        //判断tick是否在可视区内
        if (pos < 0 || pos > viewWidth) {
            return;
        }
        float textWidth = 0;
        int textHeight = 0;
        if (!TextUtils.isEmpty(text)) {
            textWidth = paint.measureText(text);
            Paint.FontMetrics fm = paint.getFontMetrics();
            textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        }

        paint.setColor(scaleColor);
        canvas.drawLine(pos, 0, pos, tickHeight, paint);
        canvas.drawLine(pos, height, pos, height - tickHeight, paint);

        if (!TextUtils.isEmpty(text)) {
            paint.setColor(scaleTextColor);
            float textBaseX = pos - textWidth / 2;
            float textBaseY = textHeight + tickHeight / 3;
            canvas.drawText(text, textBaseX, textBaseY, paint);
        }
    }

    //绘制视频片段
    private void drawClipRects(Canvas canvas) {
        // Segments fill a band from 35% to 83.5% of the height, between the top and bottom ticks.
        float mTop = height * 0.35f;
        float mBottom = height * 0.835f;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        //绘制底色
        canvas.drawRect(0, mTop, baseWidth, mBottom, paint);

        if (clipRects != null && clipRects.size() > 0) {
            for (RecordSegment rect : clipRects) {
                // Example: contentWidth 6480, viewLeft -2700, maxSeconds 86400, startTime 43200
                // gives -2700 + 6480 * 0.5 = 540, the centred indicator on a 1080 px view.
                float start = viewLeft + contentWidth * rect.startTime / maxSeconds;
                float end = viewLeft + contentWidth * rect.endTime / maxSeconds;
                // A state of -1 means no colour was given, so the mode chooses a resource colour;
                // any other state is used directly as the ARGB colour.
                if (rect.state == -1) {
                    // 未指定颜色时按录像类型着色
                    if (rect.mode == 1) {
                        paint.setColor(getResources().getColor(R.color.c58));
                    } else if (rect.mode == 17) {
                        paint.setColor(getResources().getColor(R.color.c84));
                    } else {
                        paint.setColor(getResources().getColor(R.color.c57));
                    }
                } else {
                    paint.setColor(rect.state == -1 ? fillColor : rect.state);
                }//宽度太小,无法显示
                // Segments under one pixel wide are widened to one pixel so short recordings stay
                // visible.
                if (Math.abs(end - start) < 1) {
                    end = start + 1;
                }
                // Segments entirely left or right of the view are skipped.
                if (end <= 0 || start >= viewWidth) {
                    continue;
                }
                float mLeft = start;
                float mRight = end;
                canvas.drawRect(mLeft, mTop, mRight, mBottom, paint);
            }
        }
    }

    private void drawScale(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(scaleTextColor);
        paint.setTextAlign(Paint.Align.LEFT);
        // 每分钟刻度的间距
        float base = contentWidth / (maxHours * 60);
        float start = viewLeft;
        String text = "";
        paint.setTextSize(scaleTextSize);
        //刻度尺大格子的高度
        float tickHeight = (float) dpToPx(8);

        // Walks every minute from 0 to the end inclusive; only positions inside the view are
        // drawn, and the zoom band chooses which become ticks.
        for (int i = 0; i <= 60 * maxHours; i++) {
            //当前刻度的距离
            float pos = start + (float) i * base;
            //如果刻度在可视范围内
            if (pos >= 0 && pos <= viewWidth) {
                // 绘制刻度
                if (scale >= 1 && scale < 2.4) {
                    // At the lowest zoom a labelled major tick falls every 6 hours (360 minutes)
                    // and an unlabelled minor tick every hour.
                    if (i % 360 == 0) {
                        text = String.format(Locale.US, "%02d:%02d", i / 60, 0);
                        drawTick(canvas, paint, tickHeight, pos, text);
                    } else if ((i % 60) == 0) {
                        drawTick(canvas, paint, tickHeight / 2, pos, null);
                    }
                }
                // Major ticks every hour but labels only on even hours, with minor ticks every 10
                // minutes.
                if (scale >= 2.4 && scale < 4) { //1小时
                    if (i % 60 == 0) {
                        text = "";
                        if ((i / 60) % 2 == 0) {
                            text = String.format(Locale.US, "%02d:%02d", i / 60, 0);
                        }
                        drawTick(canvas, paint, tickHeight, pos, text);
                    } else if (i % 10 == 0) {
                        drawTick(canvas, paint, tickHeight / 2, pos, null);
                    }
                }
                // Every hour labelled, minor ticks every 10 minutes.
                if (scale >= 4 && scale < 12) { //1小时
                    if (i % 60 == 0) {
                        text = String.format(Locale.US, "%02d:%02d", i / 60, 0);
                        drawTick(canvas, paint, tickHeight, pos, text);
                    } else if (i % 10 == 0) {
                        drawTick(canvas, paint, tickHeight / 2, pos, null);
                    }
                }
                if (scale >= 12 && scale < 24) { //30分钟
                    if (i % 30 == 0) {
                        // The minute part alternates 00 and 30; e.g. i = 90 gives hour 90 / 60 = 1
                        // and 90 / 30 % 2 * 30 = 30, so "01:30".
                        text = String.format(Locale.US, "%02d:%02d", i / 60, i / 30 % 2 * 30);
                        drawTick(canvas, paint, tickHeight, pos, text);
                    } else if (i % 5 == 0) {
                        drawTick(canvas, paint, tickHeight / 2, pos, null);
                    }
                }
                // From 24x up, labels every 10 minutes and minor ticks every 2 minutes.
                if (scale >= 24) { //10分钟
                    if (i % 10 == 0) {
                        text = String.format(Locale.US, "%02d:%02d", i / 60, i % 60);
                        drawTick(canvas, paint, tickHeight, pos, text);
                    } else if (i % 2 == 0) {
                        drawTick(canvas, paint, tickHeight / 2, pos, null);
                    }
                }
            }
        }

    }

    private void drawThumb(Canvas canvas) {
        // Dots of radius 3 dp sit on the top and bottom edges, joined by a half-transparent line
        // that starts and ends at the dots.
        int w = dpToPx(3);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(thumbColor);
        paint.setAntiAlias(true);
        canvas.drawCircle(thumbX, 0, w, paint);
        canvas.drawCircle(thumbX, height, w, paint);
        paint.setAlpha(127);
        paint.setStrokeWidth(4);
        canvas.drawLine(thumbX, 0 + w, thumbX, height - w, paint);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Attributes come from the TimeBar styleable, with the defaults given here when an
        // attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TimeBar);
        backgroundColor = a.getColor(R.styleable.TimeBar_background_color,
                Color.WHITE);
        fillColor = a.getColor(R.styleable.TimeBar_fill_color, Color.GREEN);
        scaleTextSize = a.getDimension(
                R.styleable.TimeBar_scale_text_size, spToPx(9f));
        scaleTextColor = a.getColor(R.styleable.TimeBar_scale_text_color,
                Color.GRAY);
        scaleColor = a.getColor(R.styleable.TimeBar_scale_text_color,
                Color.GRAY);
        dateTextSize = a.getDimension(
                R.styleable.TimeBar_date_text_size, spToPx(14f));
        dateTextColor = a.getColor(R.styleable.TimeBar_date_text_color,
                Color.GRAY);
        thumbColor = a.getColor(R.styleable.TimeBar_thumb_color, 0xFF1B81DC);
        // maxHours and maxSeconds are per instance, so each inflated bar keeps its own max_time.
        maxHours = a.getInt(R.styleable.TimeBar_max_time, 24);
        //默认刻度区域只显示24小时刻度
        a.recycle();
        // Must follow reading max_time; the indicator starts mid-range, e.g. 24 hours gives 43200
        // s.
        maxSeconds = 3600 * maxHours;
        progress = maxSeconds / 2;//起始设置为中间位置

        //初始设置刻度尺起始日期为当前日期
        setStartDate(new Date());
    }

    private void beginPinch(MotionEvent event) {
        // The zoom anchor is the indicator, not the finger midpoint.
        downThumbX = thumbX;//缩放中心点的X轴
        pinchCenterY = event.getY(0) + event.getY(1);//两指中点的Y轴
        pinchCenterY /= 2;
    }

    public void clearClipRects() {
        // Redraws only when there were segments to drop.
        if (clipRects == null || clipRects.size() == 0) {
            return;
        }
        clipRects = null;
        invalidate();
    }

    /**
     * Runs after rescaleAround has moved the edges; clamps scale to 1..50, then rebases baseWidth
     * and downLeft/downRight so the next pinch step scales from the current state.
     */
    private void applyScaleDelta(float diffScale) {
        scale = scale * diffScale;

        if (scale > 50) {
            scale = 50;
        } else if (scale < 1) {
            scale = 1;
        }
        if (viewLeft > halfViewport) {
            viewLeft = halfViewport;
        }
        if (viewRight < viewWidth - halfViewport) {
            viewRight = viewWidth - halfViewport;
        }
        baseWidth = contentWidth;//原始宽度0缩放条件下
        downLeft = viewLeft;
        downRight = viewRight;
        clampBounds();
    }

    //手指按着移动 偏移距离
    private void dragBy(float diffX, float diffY) {
        // Tentative edges if the whole drag offset were applied to the baseline.
        float tempViewLeft_1 = diffX + downLeft;
        float tempViewRight_1 = diffX + downRight;
        // Dragging right is stopped where time 0 meets the indicator, dragging left where the end
        // does; diffX is cut so both edges move by the same amount.
        if (tempViewLeft_1 > halfViewport) {
            diffX = halfViewport - downLeft;
            viewLeft = halfViewport;

        } else if (tempViewRight_1 < viewWidth - halfViewport) {
            diffX = viewWidth - halfViewport - downRight;
            viewRight = viewWidth - halfViewport;
        }
        viewLeft = downLeft + diffX;
        viewRight = downRight + diffX;

        clampBounds();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Layers in order: background, segments, ruler, then the indicator on top; the indicator
        // is hidden while touch is disabled.
        drawBackground(canvas);
        drawClipRects(canvas);
        drawScale(canvas);
        if (canTouch) {
            drawThumb(canvas);
        }
    }

    /**
     * 页面大小更改时（首次载入页面时也会执行）计算高宽和坐标
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        updateSize(w, h, oldw);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer thread so no delayed seek fires after detach; a new Timer is created on
        // the next release.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timerTask = null;
    }

    public void setOrientation(int orientation) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are still consumed while disabled, so they do not reach views underneath.
        if (!canTouch) {
            return true;
        }
        float tx = event.getX();
        float ty = event.getY();

        // Clamped x is what the listener receives; the drag offset below also uses it.
        if (tx < 0) {
            tx = 0;
        }
        if (tx > baseWidth) {
            tx = baseWidth;
        }
        // Offset from the single-finger down point; dragBy adds it to the downLeft/downRight
        // baseline, not to the previous move.
        float diffX = tx - touchDownX;
        float diffY = ty - touchDownY;

        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:

                if (!hasTouched) {
                    hasTouched = true;
                }
                // 设置按下状态
                setPressed(true);
                if (scale < 1) {
                    scale = 1;
                }
                //如果是单指按下
                if (event.getPointerCount() <= 1) {
                    // 手势拖动模式
                    touchMode = 1;
                } else {
                    // 手势缩放模式
                    touchMode = 2;
                }

                if (touchMode == 1) {
                    // 单指按下
                    if (timerTask != null) {
                        timerTask.cancel();
                        timerTask = null;
                    }

                    // Progress here uses baseWidth, which equals contentWidth after any rescale or
                    // release.
                    progress = ((thumbX - viewLeft) / baseWidth) * maxSeconds;
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                    if (listener != null) {
                        listener.onTouchStart(this, tx, height);
                    }
                } else if (touchMode == 2) {
                    // 多指按下
                    downLeft = viewLeft;
                    downRight = viewRight;
                    startSpan = spanBetween(event);// 两根手指间的距离
                    beginPinch(event);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) {
                    // 单指拖动
                    dragBy(diffX, diffY);
                    progress = ((thumbX - viewLeft) / baseWidth)
                            * maxSeconds;

                    // 计算新进度的时间（毫秒）
                    long ms = (long) progress * 1000 + startDate.getTime();
                    if (listener != null) {
                        listener.onProgressChanged(this, ms, tx, height);
                    }
                } else if (touchMode == 2) {
                    // 多指缩放
                    float span = spanBetween(event);
                    //放大缩小系数
                    float diffScale = span / (lastSpan == 0 ? startSpan : lastSpan);
                    lastSpan = span;
                    setScale(scale * diffScale);
                    if (listener != null) {
                        listener.onScaleChanging(this);
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // 多指放开时要重新校准拖动基准(lastSpan 清零)
                lastSpan = 0;
                // 原始偏移量重置当前偏移量
                baseWidth = contentWidth;//原始宽度0缩放条件下
                downLeft = viewLeft;
                downRight = viewRight;
                // 校正最大最小值
                clampBounds();
                // 计算新进度
                progress = ((thumbX - viewLeft) / baseWidth)
                        * maxSeconds;
                invalidate();
                if (touchMode == 1 && listener != null) {
                    // 计算新进度的时间n秒
                    long ms = (long) progress + startDate.getTime() / 1000;
                    // Any pending task is cancelled and replaced, so only the last release
                    // schedules a seek.
                    if (this.timerTask == null) {
                        this.timerTask = new DelayedSeekTask(listener, this, ms, winIndex);
                    } else {
                        timerTask.cancel();
                        this.timerTask = null;
                        this.timerTask = new DelayedSeekTask(listener, this, ms, winIndex);
                    }

                    if (timer == null) {
                        timer = new Timer();
                    }
                    // Runs on the Timer's thread after 800 ms; the task posts its callback back to
                    // the UI thread.
                    timer.schedule(this.timerTask, 800);// 延迟800ms后发消息
                    long progressMilis = (long) this.progress * 1000 + startDate.getTime();
                    if (listener != null) {
                        listener.onProgressChanged(this, progressMilis, tx, height);
                    }
                }
                if (touchMode == 2 && listener != null) {
                    // Lifting any finger of a pinch ends the pinch and reports the final scale.
                    setPressed(false);
                    listener.onScaleEnd(this, scale);
                }
                if (listener != null) {
                    listener.onTouchEnd(this);
                }
                // Back to idle, so moves are ignored until the next down.
                touchMode = 0;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 设置是否可点击控件
     */
    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
        invalidate();
    }

    /**
     * Appends to any existing segments instead of replacing them; the argument must not be null
     * because addAll dereferences it.
     */
    public void setClipRects(ArrayList<RecordSegment> clipRects) {
        if (this.clipRects == null) {
            this.clipRects = new ArrayList<>();
        }
        this.clipRects.addAll(clipRects);

        // Sorting by mode makes higher modes paint later, on top of overlapping lower ones.
        Collections.sort(this.clipRects, new ClipRectComparator());
        invalidate();
    }

    public int getClipRectCounts() {
        if (clipRects == null) {
            return 0;
        }
        return clipRects.size();
    }

    /**
     * Epoch seconds: start in seconds plus whole seconds of progress.
     */
    public long getCurTime() {
        return startDate.getTime() / 1000 + (long) progress;
    }

    public long getEndTime() {
        // Epoch milliseconds, unlike getCurTime.
        return endDate.getTime();
    }

    /**
     * 获取当前进度
     */
    public float getProgress() {
        return progress;
    }

    public Date getStartDate() {
        return this.startDate;
    }

    public long getStartTime() {
        return startDate.getTime();
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setOnSeekBarChangeListener(OnDateSeekListener l) {
        listener = l;
    }

    /**
     * Negative values become 0. Example: thumbX 540, baseWidth 1080, progress 43200 of 86400 gives
     * viewLeft 540 - 0.5 * 1080 = 0.
     */
    public void setProgress(float progress) {
        if (progress < 0) {
            progress = 0;
        }
        this.progress = progress;
        viewLeft = thumbX - (progress / maxSeconds) * baseWidth;
        viewRight = viewLeft + contentWidth;
        downLeft = viewLeft;
        downRight = viewRight;
        clampBounds();
        invalidate();
    }

    public void setScale(float newScale) {
        // Does nothing before the first layout sets baseWidth.
        if (baseWidth == 0) {
            return;
        }

        if (newScale < 1) {
            newScale = 1;
        }
        if (newScale > 50) {
            newScale = 50;
        }
        // The clamped target is turned into a ratio against the current scale, and the zoom is
        // anchored at downThumbX.
        float diffScale = newScale / scale;
        float cx = downThumbX;
        float cy = 0;

        rescaleAround(diffScale, cx, cy);
        applyScaleDelta(diffScale);
        invalidate();
    }

    public void setScaleColor(int scaleColor) {
        this.scaleColor = scaleColor;
    }

    public void setScaleTextColor(int color) {
        scaleTextColor = color;
    }

    public void setStartDate(Date date) {
        // endDate is start plus maxHours / 24 - 1 days, e.g. 24 hours gives the same day and 48
        // hours the next day.
        startDate = date;

        int rangeDays = maxHours / 24 - 1;

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, rangeDays);

        endDate = calendar.getTime();
    }

    public void setThumbColor(int c) {
        thumbColor = c;
    }

    public void setWinIndex(int winIndex) {
        this.winIndex = winIndex;
    }

    private float spanBetween(MotionEvent event) {
        // Distance in pixels between the first two pointers.
        float sumX = event.getX(0) - event.getX(1);
        float sumY = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(sumX * sumX + sumY * sumY);
    }

    private int spToPx(float sp) {
        // Uses the scaled density, so the user's font size setting applies; rounds like dpToPx.
        float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * fontScale + 0.5f);
    }

    /**
     * 更新尺寸状态
     *
     * @param w    新宽度
     * @param h    新高度
     * @param oldw 原宽度
     */
    private void updateSize(int w, int h, int oldw) {
        height = h;
        viewWidth = w;
        // The first layout has no width to scale from, so the timeline fills the view exactly with
        // the indicator in the middle.
        if (contentWidth == 0) {
            contentWidth = w;
            viewLeft = 0;
            viewRight = w;

            halfViewport = w / 2f;
            thumbX = w / 2f;
        } else {
            // 按新旧宽度比例换算坐标
            contentWidth = contentWidth * w / oldw;
            viewLeft = viewLeft * w / oldw;
            viewRight = viewRight * w / oldw;
            halfViewport = halfViewport * w / oldw;
            thumbX = thumbX * w / oldw;
        }
        downLeft = viewLeft;
        downRight = viewRight;
        baseWidth = contentWidth;
        downThumbX = thumbX;
        pinchCenterY = 0f;

        //重新定位进度坐标
        if (!hasTouched) {
            // Until the user touches, each resize re-centres the stored progress under the
            // indicator.
            setProgress(getProgress());
        }
        /******************* 初始设置时间轴缩放 **********************/
        if (this.scale == 1f) {
            // Only on the first layout, while scale is still 1, does this zoom in sixfold.
            // Example: 1080 px view at 12:00 gives contentWidth 6480 and edges -2700 and 3780.
            setScale(6f);
        }

    }

    private void rescaleAround(float diffScale, float cx, float cy) {
        // A shrink that would make the timeline narrower than the view is limited so it exactly
        // fills the view; both edges scale away from cx, which keeps the time at cx unchanged.
        if (baseWidth * diffScale < viewWidth) {
            diffScale = viewWidth / baseWidth;

            contentWidth = viewWidth;
            viewLeft = cx - (cx - downLeft) * diffScale;
            viewRight = cx + (downRight - cx) * diffScale;

        } else {
            contentWidth = baseWidth * diffScale;
            viewLeft = cx - (cx - downLeft) * diffScale;
            viewRight = cx + (downRight - cx) * diffScale;
        }
    }

    /**
     * Orders by mode ascending.
     */
    public static class ClipRectComparator implements Comparator<RecordSegment> {
        @Override
        public int compare(RecordSegment clipRect, RecordSegment clipRect2) {
            return clipRect.mode - clipRect2.mode;
        }
    }

    /**
     * 时间轴，滑动延时控制指令发送
     *
     */
    private class DelayedSeekTask extends TimerTask {
        /**
         * Listener, time and index are captured when the release schedules the task.
         */
        private final OnDateSeekListener listener;
        private final DateSeekBar seekBar;
        private final long time;
        private final int winIndex;

        public DelayedSeekTask(OnDateSeekListener listener, DateSeekBar seekBar, long time, int winIndex) {
            this.listener = listener;
            this.seekBar = seekBar;
            this.time = time;
            this.winIndex = winIndex;
        }

        /**
         * Timer tasks run off the UI thread, so the body is handed to the view's message queue
         * with post before touching view state or the listener.
         */
        @Override
        public void run() {
            // 切回主线程回调
            post(new Runnable() {
                @Override
                public void run() {
                    setPressed(false);
                    if (listener != null) {
                        listener.onDelayedSeek(seekBar, time, winIndex);
                    }
                }
            });
        }
    }

    /**
     * onProgressChanged gets epoch milliseconds, onDelayedSeek epoch seconds; x is the clamped
     * touch x and y the view height.
     */
    public interface OnDateSeekListener {
        void onTouchStart(DateSeekBar seekBar, float x, float y);

        void onTouchEnd(DateSeekBar seekBar);

        void onProgressChanged(DateSeekBar seekBar, long progress, float x, float y);

        void onDelayedSeek(DateSeekBar seekBar, long progress, int winIndex);

        void onScaleChanging(DateSeekBar seekBar);

        void onScaleEnd(DateSeekBar seekBar, float scale);
    }


}
