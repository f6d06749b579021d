/*
 * Draws a sectioned seek bar and moves its thumb by touch. The constructor sets defaults, and
 * getConfigBuilder copies every current setting into a ConfigBuilder whose build() hands it back
 * to config. config copies the settings, clamps the progress, recomputes sizes and track geometry,
 * and redraws. onMeasure and onSizeChanged derive the height and the track ends from the same
 * helpers onDraw uses, and valueToX and xToValue map between values and x positions on that track.
 * Touch events change the progress through setProgressFromUser, the only place that reports
 * onProgressChanged.
 */
package com.mm.android.mobilecommon.widget.BubbleSeekBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar split into sections between a min and a max value: a track with a thicker or thinner
 * progress track over it, a round thumb, optional marks and texts at the section ends, a text
 * under the thumb and a bubble over the thumb showing the progress while it is dragged.
 * It is set up in code through {@link #getConfigBuilder()} and reports through
 * {@link OnProgressChangedListener}.
 */
public class BubbleSeekBar extends View {

    /** Section texts only at the two ends, left and right of the track. */
    public static final int TEXT_POSITION_SIDES = 0;
    /** Section texts only at the two ends, below the track. */
    public static final int TEXT_POSITION_BOTTOM_SIDES = 1;
    /** A text below every section mark. */
    public static final int TEXT_POSITION_BELOW_SECTION_MARK = 2;

    /**
     * Value range of the bar; config clamps progress into [min, max].
     */
    private float min;
    private float max;
    private float progress;
    /**
     * When true, values are written with one decimal (see formatValue); progress is a float either
     * way.
     */
    private boolean floatType;
    private int trackSize;
    private int secondTrackSize;
    /**
     * Both radii are derived from secondTrackSize by initSizes, never set directly.
     */
    private int thumbRadius;
    private int thumbRadiusOnDragging;
    private int trackColor;
    private int secondTrackColor;
    private int thumbColor;
    /**
     * Number of equal sections between min and max; config keeps it at least 1.
     */
    private int sectionCount;
    private boolean showSectionMark;
    private boolean showSectionMarkOnProgress;
    private boolean autoAdjustSectionMark;
    private boolean showSectionText;
    private int sectionTextSize;
    private int sectionTextColor;
    /**
     * One of the TEXT_POSITION_ constants; any value other than TEXT_POSITION_SIDES writes the
     * section texts under the track.
     */
    private int sectionTextPosition;
    private boolean highlightSelectedSection;
    private int selectedSectionTextColor;
    private boolean showThumbText;
    private int thumbTextSize;
    private int thumbTextColor;
    private boolean touchToSeek;
    private boolean seekStepSection;
    private int bubbleColor;
    private int bubbleTextSize;
    private int bubbleTextColor;
    private boolean alwaysShowBubble;
    private boolean hideBubble;
    private boolean roundTrack;
    /**
     * Mirrors the bar: min sits at the right end and the progress track grows leftward from there.
     */
    private boolean rtl;

    /**
     * One paint serves every shape and text, so each drawing step sets the color, size and
     * alignment it needs before use.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by drawBubble on every draw instead of new objects per frame.
     */
    private final Rect textRect = new Rect();
    private final Path bubblePath = new Path();

    // Track geometry, set in onSizeChanged.
    private float trackLeft;
    private float trackRight;
    private float trackCenterY;
    /**
     * Set in initSizes from the widest end text, not in onSizeChanged.
     */
    private float bubbleRadius;

    /**
     * True from a DOWN that caught the thumb or the track until UP or CANCEL; while true the thumb
     * is drawn larger, the thumb text is hidden and the bubble shows.
     */
    private boolean thumbOnDragging;
    /**
     * Distance from the finger to the thumb centre at DOWN, added to each MOVE x so the thumb
     * keeps its place under the finger instead of jumping to it; 0 for a touch-to-seek DOWN.
     */
    private float dragOffsetX;
    private OnProgressChangedListener progressListener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        min = 0;
        max = 100;
        progress = min;
        // Defaults give a 2dp track under a 4dp progress track, which initSizes turns into a 6dp
        // thumb and an 8dp dragged thumb.
        trackSize = BubbleUtils.dp2px(2);
        secondTrackSize = trackSize + BubbleUtils.dp2px(2);
        trackColor = Color.LTGRAY;
        secondTrackColor = Color.rgb(0x3D, 0x7C, 0xFF);
        thumbColor = secondTrackColor;
        sectionCount = 10;
        showSectionMarkOnProgress = true;
        sectionTextSize = BubbleUtils.sp2px(14);
        sectionTextColor = trackColor;
        sectionTextPosition = TEXT_POSITION_SIDES;
        selectedSectionTextColor = secondTrackColor;
        thumbTextSize = BubbleUtils.sp2px(14);
        thumbTextColor = secondTrackColor;
        bubbleColor = secondTrackColor;
        bubbleTextSize = BubbleUtils.sp2px(14);
        bubbleTextColor = Color.WHITE;
        roundTrack = true;
        // Must run last: the radii and the bubble size come from the fields set above.
        initSizes();
    }

    /** A builder holding the current settings; its build() applies the changed ones. */
    public ConfigBuilder getConfigBuilder() {
        // Builder fields receive pixel sizes as they are, while the builder's setters take dp or
        // sp and convert, so sizes left untouched pass through build() without being converted
        // twice.
        ConfigBuilder builder = new ConfigBuilder(this);
        builder.min = min;
        builder.max = max;
        builder.progress = progress;
        builder.floatType = floatType;
        builder.trackSize = trackSize;
        builder.secondTrackSize = secondTrackSize;
        builder.trackColor = trackColor;
        builder.secondTrackColor = secondTrackColor;
        builder.thumbColor = thumbColor;
        builder.sectionCount = sectionCount;
        builder.showSectionMark = showSectionMark;
        builder.showSectionMarkOnProgress = showSectionMarkOnProgress;
        builder.autoAdjustSectionMark = autoAdjustSectionMark;
        builder.showSectionText = showSectionText;
        builder.sectionTextSize = sectionTextSize;
        builder.sectionTextColor = sectionTextColor;
        builder.sectionTextPosition = sectionTextPosition;
        builder.highlightSelectedSection = highlightSelectedSection;
        builder.selectedSectionTextColor = selectedSectionTextColor;
        builder.showThumbText = showThumbText;
        builder.thumbTextSize = thumbTextSize;
        builder.thumbTextColor = thumbTextColor;
        builder.touchToSeek = touchToSeek;
        builder.seekStepSection = seekStepSection;
        builder.bubbleColor = bubbleColor;
        builder.bubbleTextSize = bubbleTextSize;
        builder.bubbleTextColor = bubbleTextColor;
        builder.alwaysShowBubble = alwaysShowBubble;
        builder.hideBubble = hideBubble;
        builder.roundTrack = roundTrack;
        builder.rtl = rtl;
        return builder;
    }

    /**
     * Reached through ConfigBuilder.build(). Every field is copied, so with a builder got from
     * getConfigBuilder, settings left untouched keep their current values.
     */
    void config(ConfigBuilder builder) {
        min = builder.min;
        max = builder.max;
        floatType = builder.floatType;
        trackSize = builder.trackSize;
        secondTrackSize = builder.secondTrackSize;
        trackColor = builder.trackColor;
        secondTrackColor = builder.secondTrackColor;
        thumbColor = builder.thumbColor;
        // A count of 0 or less becomes 1, keeping the division by sectionCount in sectionValue
        // valid.
        sectionCount = Math.max(1, builder.sectionCount);
        showSectionMark = builder.showSectionMark;
        showSectionMarkOnProgress = builder.showSectionMarkOnProgress;
        autoAdjustSectionMark = builder.autoAdjustSectionMark;
        showSectionText = builder.showSectionText;
        sectionTextSize = builder.sectionTextSize;
        sectionTextColor = builder.sectionTextColor;
        sectionTextPosition = builder.sectionTextPosition;
        highlightSelectedSection = builder.highlightSelectedSection;
        selectedSectionTextColor = builder.selectedSectionTextColor;
        showThumbText = builder.showThumbText;
        thumbTextSize = builder.thumbTextSize;
        thumbTextColor = builder.thumbTextColor;
        touchToSeek = builder.touchToSeek;
        seekStepSection = builder.seekStepSection;
        bubbleColor = builder.bubbleColor;
        bubbleTextSize = builder.bubbleTextSize;
        bubbleTextColor = builder.bubbleTextColor;
        alwaysShowBubble = builder.alwaysShowBubble;
        hideBubble = builder.hideBubble;
        roundTrack = builder.roundTrack;
        rtl = builder.rtl;
        // Clamped only after min and max are copied: min 0, max 100 and a builder progress of 130
        // give 100; with seekStepSection it then moves to the nearest section value.
        progress = Math.max(min, Math.min(max, builder.progress));
        if (seekStepSection) {
            progress = nearestSectionValue(progress);
        }
        // initSizes comes before onSizeChanged because the track ends depend on the bubble and
        // thumb radii it recomputes; onSizeChanged is called directly since the system only calls
        // it when the size changes, while the margins may change here at the same size.
        initSizes();
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        // The measured height depends on text, bubble and thumb sizes that may have changed, so a
        // new layout pass is needed.
        requestLayout();
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        progressListener = listener;
    }

    public int getProgress() {
        // Rounded to the nearest integer, e.g. 42.5 gives 43.
        return Math.round(progress);
    }

    /** The progress rounded to one decimal. */
    public float getProgressFloat() {
        // E.g. 42.37 becomes 423.7, rounds to 424 and gives 42.4.
        return Math.round(progress * 10) / 10f;
    }

    /**
     * The bubble is sized from the wider of the min and max texts plus 8dp on each side; the
     * bubble text size set here stays on the shared paint.
     */
    private void initSizes() {
        thumbRadius = secondTrackSize + BubbleUtils.dp2px(2);
        thumbRadiusOnDragging = secondTrackSize * 2;
        paint.setTextSize(bubbleTextSize);
        float textWidth = Math.max(paint.measureText(formatValue(min)), paint.measureText(formatValue(max)));
        bubbleRadius = textWidth / 2 + BubbleUtils.dp2px(8);
    }

    /**
     * With floatType 3.14159 gives "3.1"; otherwise 3.6 gives "4".
     */
    private String formatValue(float value) {
        if (floatType) {
            return String.valueOf(Math.round(value * 10) / 10f);
        }
        return String.valueOf(Math.round(value));
    }

    /**
     * Value at mark index 0 to sectionCount; e.g. min 0, max 100 and 10 sections give 30 for index
     * 3.
     */
    private float sectionValue(int index) {
        return min + (max - min) * index / sectionCount;
    }

    /**
     * An empty or inverted range returns min, avoiding a division by zero below.
     */
    private float nearestSectionValue(float value) {
        if (max <= min) {
            return min;
        }
        // Rounds to the closest mark: with 0 to 100 and 10 sections, 37 gives round(3.7) = 4 and
        // so 40.
        int index = Math.round((value - min) * sectionCount / (max - min));
        return sectionValue(index);
    }

    /**
     * Linear map onto the track: with the track from 100 to 500 px and range 0 to 100, value 25
     * gives 200, or 400 with rtl.
     */
    private float valueToX(float value) {
        float fraction = max > min ? (value - min) / (max - min) : 0;
        float length = trackRight - trackLeft;
        return rtl ? trackRight - fraction * length : trackLeft + fraction * length;
    }

    /**
     * Inverse of valueToX; x is clamped to the track first, so with max above min, touches past
     * the ends give min or max instead of values outside the range.
     */
    private float xToValue(float x) {
        float clamped = Math.max(trackLeft, Math.min(trackRight, x));
        float length = trackRight - trackLeft;
        float fraction = length > 0 ? (clamped - trackLeft) / length : 0;
        if (rtl) {
            fraction = 1 - fraction;
        }
        return min + fraction * (max - min);
    }

    /**
     * Line height from the font metrics (ascent is negative, so descent minus ascent is positive);
     * it leaves the paint at this text size.
     */
    private float textHeight(int textSize) {
        paint.setTextSize(textSize);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    /** Whether a line of text is drawn below the track. */
    private boolean hasTextBelow() {
        return showThumbText || (showSectionText && sectionTextPosition != TEXT_POSITION_SIDES);
    }

    /**
     * Zero when the bubble is hidden, so no room is reserved above the bar; otherwise the diameter
     * plus 6dp for the pointer under it.
     */
    private float bubbleHeight() {
        return hideBubble ? 0 : bubbleRadius * 2 + BubbleUtils.dp2px(6);
    }

    /**
     * Tall enough for the dragged thumb (16dp with the defaults) or a thicker track.
     */
    private float barHeight() {
        return Math.max(thumbRadiusOnDragging * 2, Math.max(trackSize, secondTrackSize));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height stacks bubble, bar and, when any text goes under the track, 4dp and one line
        // sized by the taller of the section and thumb text sizes, since either may sit there.
        float height = bubbleHeight() + barHeight();
        if (hasTextBelow()) {
            height += BubbleUtils.dp2px(4) + Math.max(textHeight(sectionTextSize), textHeight(thumbTextSize));
        }
        // Asks for 180dp of width and the computed height; resolveSize lets an exact parent spec
        // win and an at-most spec cap them.
        int width = resolveSize(BubbleUtils.dp2px(180), widthMeasureSpec);
        int wanted = (int) Math.ceil(height) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The ends leave room for the dragged thumb, the bubble and the texts centred on them.
        float edge = Math.max(thumbRadiusOnDragging, Math.max(trackSize, secondTrackSize) / 2f);
        // The bubble is centred on the thumb, so at either end half of it would be cut off without
        // this margin.
        if (!hideBubble) {
            edge = Math.max(edge, bubbleRadius);
        }
        paint.setTextSize(sectionTextSize);
        float endTextWidth = Math.max(paint.measureText(formatValue(min)), paint.measureText(formatValue(max)));
        float left = getPaddingLeft();
        float right = w - getPaddingRight();
        // Side texts get the width of the wider end text plus 8dp taken from each side, on top of
        // the edge margin.
        if (showSectionText && sectionTextPosition == TEXT_POSITION_SIDES) {
            float side = endTextWidth + BubbleUtils.dp2px(8);
            left += side;
            right -= side;
        } else if (hasTextBelow()) {
            paint.setTextSize(thumbTextSize);
            float thumbTextWidth = Math.max(paint.measureText(formatValue(min)), paint.measureText(formatValue(max)));
            edge = Math.max(edge, Math.max(endTextWidth, thumbTextWidth) / 2);
        }
        trackLeft = left + edge;
        trackRight = right - edge;
        // The bar band starts below the reserved bubble height, and the track runs through its
        // middle.
        trackCenterY = getPaddingTop() + bubbleHeight() + barHeight() / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing order matters: track, progress track, marks and texts first, then the thumb over
        // the marks and the bubble last, above everything.
        float thumbX = valueToX(progress);
        // The progress track starts at the min end, which is the right end with rtl.
        float startX = rtl ? trackRight : trackLeft;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(roundTrack ? Paint.Cap.ROUND : Paint.Cap.BUTT);

        paint.setColor(trackColor);
        paint.setStrokeWidth(trackSize);
        canvas.drawLine(trackLeft, trackCenterY, trackRight, trackCenterY, paint);
        paint.setColor(secondTrackColor);
        paint.setStrokeWidth(secondTrackSize);
        canvas.drawLine(startX, trackCenterY, thumbX, trackCenterY, paint);
        paint.setStyle(Paint.Style.FILL);

        // Index of the section mark nearest the progress, used to pick highlighted texts; 0 for an
        // empty range.
        int selectedIndex = max > min ? Math.round((progress - min) * sectionCount / (max - min)) : 0;
        if (showSectionMark) {
            // The defaults of 2dp and 4dp give 0.5dp + 1dp = 1.5dp.
            float markRadius = Math.min(trackSize, secondTrackSize) / 4f + BubbleUtils.dp2px(1);
            for (int i = 0; i <= sectionCount; i++) {
                float value = sectionValue(i);
                // Marks at or behind the thumb count as on progress; with
                // showSectionMarkOnProgress false only the marks ahead are drawn.
                boolean onProgress = value <= progress;
                if (onProgress && !showSectionMarkOnProgress) {
                    continue;
                }
                // Marks ahead of the thumb take the progress color so they show on the track.
                paint.setColor(onProgress ? thumbColor : secondTrackColor);
                canvas.drawCircle(valueToX(value), trackCenterY, markRadius, paint);
            }
        }

        // Top of the text line under the bar, 4dp below the bar band, as onMeasure reserved.
        float textTop = trackCenterY + barHeight() / 2 + BubbleUtils.dp2px(4);
        if (showSectionText) {
            paint.setTextSize(sectionTextSize);
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            if (sectionTextPosition == TEXT_POSITION_SIDES) {
                // Baseline that centres the text's ascent-to-descent box on the track line.
                float baseline = trackCenterY - (metrics.ascent + metrics.descent) / 2;
                // The gap clears the dragged thumb or the progress track's half width plus 8dp;
                // with rtl the max value goes on the left and min on the right, and the index
                // passed keeps the highlight on the matching end.
                float gap = BubbleUtils.dp2px(8) + Math.max(thumbRadiusOnDragging, secondTrackSize / 2f);
                drawSectionText(canvas, selectedIndex, trackLeft - gap - paint.measureText(formatValue(rtl ? max : min)) / 2, baseline, rtl ? sectionCount : 0);
                drawSectionText(canvas, selectedIndex, trackRight + gap + paint.measureText(formatValue(rtl ? min : max)) / 2, baseline, rtl ? 0 : sectionCount);
            } else {
                // Baseline one ascent below textTop, so the top of the text sits on textTop.
                float baseline = textTop - metrics.ascent;
                for (int i = 0; i <= sectionCount; i++) {
                    // TEXT_POSITION_BOTTOM_SIDES writes only the texts of index 0 and
                    // sectionCount.
                    if (sectionTextPosition == TEXT_POSITION_BOTTOM_SIDES && i != 0 && i != sectionCount) {
                        continue;
                    }
                    // The thumb text takes the place of the section text under the thumb.
                    if (showThumbText && !thumbOnDragging && i == selectedIndex && progress == sectionValue(i)) {
                        continue;
                    }
                    drawSectionText(canvas, selectedIndex, valueToX(sectionValue(i)), baseline, i);
                }
            }
        }

        if (showThumbText && !thumbOnDragging) {
            paint.setTextSize(thumbTextSize);
            paint.setTextAlign(Paint.Align.CENTER);
            // The thumb text takes the selected color only when the progress sits exactly on a
            // section mark.
            boolean selected = highlightSelectedSection && progress == sectionValue(selectedIndex);
            paint.setColor(selected ? selectedSectionTextColor : thumbTextColor);
            canvas.drawText(formatValue(progress), thumbX, textTop - paint.getFontMetrics().ascent, paint);
        }

        paint.setColor(thumbColor);
        canvas.drawCircle(thumbX, trackCenterY, thumbOnDragging ? thumbRadiusOnDragging : thumbRadius, paint);

        // hideBubble wins over alwaysShowBubble.
        if (!hideBubble && (thumbOnDragging || alwaysShowBubble)) {
            drawBubble(canvas, thumbX);
        }
    }

    private void drawSectionText(Canvas canvas, int selectedIndex, float x, float baseline, int index) {
        // Only the text whose index is the mark nearest the progress is highlighted.
        boolean selected = highlightSelectedSection && index == selectedIndex;
        paint.setColor(selected ? selectedSectionTextColor : sectionTextColor);
        canvas.drawText(formatValue(sectionValue(index)), x, baseline, paint);
    }

    private void drawBubble(Canvas canvas, float thumbX) {
        // The bubble sits at the top of the reserved bubble area and follows the thumb's x.
        float centerY = getPaddingTop() + bubbleRadius;
        paint.setColor(bubbleColor);
        canvas.drawCircle(thumbX, centerY, bubbleRadius, paint);
        // A small triangle points from the bubble down to the thumb.
        float tip = centerY + bubbleRadius + BubbleUtils.dp2px(6);
        bubblePath.reset();
        // The triangle's base lies inside the circle, 0.8 radius below its centre where the circle
        // is 0.6 radius wide on each side, so the shapes join without a gap; the tip ends 6dp
        // below the circle, as bubbleHeight reserved.
        bubblePath.moveTo(thumbX - bubbleRadius / 2, centerY + bubbleRadius * 0.8f);
        bubblePath.lineTo(thumbX + bubbleRadius / 2, centerY + bubbleRadius * 0.8f);
        bubblePath.lineTo(thumbX, tip);
        bubblePath.close();
        canvas.drawPath(bubblePath, paint);

        String text = formatValue(progress);
        paint.setColor(bubbleTextColor);
        paint.setTextSize(bubbleTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // Adding half the drawn text height to the centre as the baseline roughly centres the
        // value in the circle.
        paint.getTextBounds(text, 0, text.length(), textRect);
        canvas.drawText(text, thumbX, centerY + textRect.height() / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar leaves touches to the default View handling and its thumb never moves.
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float thumbX = valueToX(progress);
                // The thumb accepts touches 8dp beyond its radius in x and y; the track accepts
                // them the same distance past its ends and from its line.
                float touchRadius = thumbRadius + BubbleUtils.dp2px(8);
                boolean onThumb = Math.abs(event.getX() - thumbX) <= touchRadius
                        && Math.abs(event.getY() - trackCenterY) <= touchRadius;
                boolean onTrack = event.getX() >= trackLeft - touchRadius && event.getX() <= trackRight + touchRadius
                        && Math.abs(event.getY() - trackCenterY) <= touchRadius;
                // A thumb hit wins over a track hit, so grabbing the thumb never jumps it;
                // returning false for other touches means the rest of that gesture is not
                // delivered here.
                if (onThumb) {
                    dragOffsetX = thumbX - event.getX();
                } else if (touchToSeek && onTrack) {
                    dragOffsetX = 0;
                    moveTo(event.getX());
                } else {
                    return false;
                }
                thumbOnDragging = true;
                // Stops a scrolling parent from taking over the gesture while the thumb is
                // dragged; the claim is released on UP or CANCEL.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (thumbOnDragging) {
                    moveTo(event.getX() + dragOffsetX);
                    invalidate();
                }
                // MOVE events of a gesture that did not start on the bar are not consumed.
                return thumbOnDragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!thumbOnDragging) {
                    return false;
                }
                thumbOnDragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (progressListener != null) {
                    // Release order: getProgressOnActionUp with the raw progress, then
                    // onProgressChanged only if snapping moved it, then getProgressOnFinally with
                    // the settled value.
                    progressListener.getProgressOnActionUp(this, getProgress(), getProgressFloat());
                }
                if (autoAdjustSectionMark) {
                    // E.g. released at 37 with 0 to 100 and 10 sections, the thumb settles at 40.
                    setProgressFromUser(nearestSectionValue(progress));
                }
                if (progressListener != null) {
                    progressListener.getProgressOnFinally(this, getProgress(), getProgressFloat(), true);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float value = xToValue(x);
        // With seekStepSection a drag jumps from mark to mark, the value staying at the nearest
        // mark in between.
        setProgressFromUser(seekStepSection ? nearestSectionValue(value) : value);
    }

    private void setProgressFromUser(float value) {
        // Equal values are not reported, so a stepping drag reports once per new mark, not on
        // every MOVE.
        if (value == progress) {
            return;
        }
        progress = value;
        if (progressListener != null) {
            progressListener.onProgressChanged(this, getProgress(), getProgressFloat(), true);
        }
    }

    /** Reports the progress while it changes, on release of the thumb and once it settles. */
    public interface OnProgressChangedListener {

        /**
         * This class calls it only with fromUser true; config changes the progress without calling
         * the listener.
         */
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        /** On release of the thumb, before any adjustment to a section mark. */
        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        /** The progress the thumb settled at after release. */
        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    /**
     * Settings of a {@link BubbleSeekBar}, got from {@link BubbleSeekBar#getConfigBuilder()}.
     * Sizes are given in dp, text sizes in sp.
     */
    public static class ConfigBuilder {

        /**
         * The bar build() configures; the setters change only these fields until then.
         */
        private final BubbleSeekBar seekBar;
        float min;
        float max;
        float progress;
        boolean floatType;
        int trackSize;
        int secondTrackSize;
        int trackColor;
        int secondTrackColor;
        int thumbColor;
        int sectionCount;
        boolean showSectionMark;
        boolean showSectionMarkOnProgress;
        boolean autoAdjustSectionMark;
        boolean showSectionText;
        int sectionTextSize;
        int sectionTextColor;
        int sectionTextPosition;
        boolean highlightSelectedSection;
        int selectedSectionTextColor;
        boolean showThumbText;
        int thumbTextSize;
        int thumbTextColor;
        boolean touchToSeek;
        boolean seekStepSection;
        int bubbleColor;
        int bubbleTextSize;
        int bubbleTextColor;
        boolean alwaysShowBubble;
        boolean hideBubble;
        boolean roundTrack;
        boolean rtl;

        ConfigBuilder(BubbleSeekBar seekBar) {
            this.seekBar = seekBar;
        }

        /**
         * Applies every field, remeasures and redraws; nothing on the bar changes before this
         * call.
         */
        public void build() {
            seekBar.config(this);
        }

        public ConfigBuilder min(float min) {
            this.min = min;
            // Raising min pulls the builder's progress up with it; config clamps it again to both
            // ends.
            this.progress = Math.max(min, progress);
            return this;
        }

        public ConfigBuilder max(float max) {
            this.max = max;
            // Lowering max pulls the builder's progress down with it.
            this.progress = Math.min(max, progress);
            return this;
        }

        public ConfigBuilder progress(float progress) {
            // Not clamped here; config clamps it into min and max and snaps it to a mark with
            // seekStepSection.
            this.progress = progress;
            return this;
        }

        /** Values shown with one decimal instead of as integers. */
        public ConfigBuilder floatType(boolean floatType) {
            this.floatType = floatType;
            return this;
        }

        public ConfigBuilder trackSize(int dp) {
            // Stored in pixels right away, matching the pixel values getConfigBuilder copied.
            this.trackSize = BubbleUtils.dp2px(dp);
            return this;
        }

        /** Thickness of the progress part of the track. */
        public ConfigBuilder secondTrackSize(int dp) {
            this.secondTrackSize = BubbleUtils.dp2px(dp);
            return this;
        }

        public ConfigBuilder trackColor(int color) {
            this.trackColor = color;
            return this;
        }

        public ConfigBuilder secondTrackColor(int color) {
            this.secondTrackColor = color;
            return this;
        }

        public ConfigBuilder thumbColor(int color) {
            this.thumbColor = color;
            return this;
        }

        /** Number of equal sections between min and max. */
        public ConfigBuilder sectionCount(int count) {
            // More sections mean more marks and, with seekStepSection or autoAdjustSectionMark,
            // finer steps.
            this.sectionCount = count;
            return this;
        }

        public ConfigBuilder showSectionMark() {
            // Marks are drawn at each of the sectionCount + 1 section values, both ends included.
            this.showSectionMark = true;
            return this;
        }

        /** Whether section marks are also drawn on the progress part of the track. */
        public ConfigBuilder showSectionMarkOnProgress(boolean show) {
            this.showSectionMarkOnProgress = show;
            return this;
        }

        /** On release the thumb moves to the nearest section mark. */
        public ConfigBuilder autoAdjustSectionMark() {
            this.autoAdjustSectionMark = true;
            return this;
        }

        public ConfigBuilder showSectionText() {
            // Where the texts go is chosen by sectionTextPosition.
            this.showSectionText = true;
            return this;
        }

        public ConfigBuilder sectionTextSize(int sp) {
            this.sectionTextSize = BubbleUtils.sp2px(sp);
            return this;
        }

        public ConfigBuilder sectionTextColor(int color) {
            this.sectionTextColor = color;
            return this;
        }

        /** One of the TEXT_POSITION_ constants. */
        public ConfigBuilder sectionTextPosition(int position) {
            this.sectionTextPosition = position;
            return this;
        }

        /** Whether the text of the section the progress sits on uses the selected color. */
        public ConfigBuilder highlightSelectedSection(boolean highlight) {
            this.highlightSelectedSection = highlight;
            return this;
        }

        public ConfigBuilder selectedSectionTextColor(int color) {
            this.selectedSectionTextColor = color;
            return this;
        }

        /** The progress is written below the thumb while it is not dragged. */
        public ConfigBuilder showThumbText() {
            this.showThumbText = true;
            return this;
        }

        public ConfigBuilder thumbTextSize(int sp) {
            this.thumbTextSize = BubbleUtils.sp2px(sp);
            return this;
        }

        public ConfigBuilder thumbTextColor(int color) {
            this.thumbTextColor = color;
            return this;
        }

        /** A touch on the track moves the thumb there. */
        public ConfigBuilder touchToSeek() {
            this.touchToSeek = true;
            return this;
        }

        /** The thumb moves from section mark to section mark only. */
        public ConfigBuilder seekStepSection() {
            this.seekStepSection = true;
            return this;
        }

        public ConfigBuilder bubbleColor(int color) {
            this.bubbleColor = color;
            return this;
        }

        public ConfigBuilder bubbleTextSize(int sp) {
            this.bubbleTextSize = BubbleUtils.sp2px(sp);
            return this;
        }

        /** Whether the bubble also shows while the thumb is not dragged. */
        public ConfigBuilder alwaysShowBubble(boolean always) {
            this.alwaysShowBubble = always;
            return this;
        }

        public ConfigBuilder hideBubble() {
            // Also drops the room reserved for the bubble above the bar and its margin at the
            // track ends.
            this.hideBubble = true;
            return this;
        }

        /** Round or square ends of the track. */
        public ConfigBuilder roundTrack(boolean round) {
            this.roundTrack = round;
            return this;
        }

        /** Min on the right, max on the left. */
        public ConfigBuilder rtl(boolean rtl) {
            this.rtl = rtl;
            return this;
        }
    }
}
