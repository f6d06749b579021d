/*
 * Draws a five-stop volume selector: a gradient track at the top, a thumb bitmap above the
 * selected stop, outlined dots joined by short lines, and a dB label under each dot. Dot positions
 * and tap squares are rebuilt from the measured width on every onDraw, and they are mirrored when
 * the locale reads right to left. A press inside a dot's tap square selects it, marks the view as
 * touched and notifies the SelectListener. setCurrentIndex moves the selection without notifying
 * anyone.
 */
package com.mm.android.devicemodule.devicemanager.p_abalarmsound;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.LayoutDirection;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.text.TextUtilsCompat;

import com.mm.android.devicemodule.R;

import java.util.ArrayList;
import java.util.List;

public class SoundVolumeView extends View {
    private String[] labels = new String[]{"50dB", "60dB", "70dB", "80dB", "90dB"};
    /**
     * One colour per stop, in dot order. The reverse array is the same five colours backwards,
     * used for right-to-left layouts so the track colours follow the mirrored dots.
     */
    private int[] forwardColors = new int[]{0xff10aa6e, 0xffffcc00, 0xffffa904, 0xffff4016, 0xffd40041};
    private int[] reverseColors = new int[]{0xffd40041, 0xffff4016, 0xffffa904, 0xffffcc00, 0xff10aa6e};

    private List<PointF> dotCenters = new ArrayList<>();
    private List<RectF> hitRects = new ArrayList<>();
    private int[] gradientColors = forwardColors;

    private Context context;
    private Bitmap thumbBitmap;
    private Paint trackPaint = new Paint(); // 画布画笔
    private Paint thumbPaint = new Paint(); // 画布画笔
    private Paint dotPaint = new Paint(); // 画布画笔
    private Paint textPaint = new Paint(); // 画布画笔

    private float selectedDotRadius;
    private float dotRadius;
    private float paddingStart;
    private float paddingEnd;
    private float shapeSize;

    private float thumbWidth;
    private float thumbHeight;
    private float thumbY;
    private float trackY;
    private float labelY;
    private float textY;

    /**
     * Starts on the last stop until setCurrentIndex or a tap changes it.
     */
    private int currentIndex = 4;
    private boolean rtl = false;
    private boolean touched;

    private SelectListener listener;

    public boolean isTouched() {
        return touched;
    }

    public SoundVolumeView(Context context) {
        this(context, null);
    }

    public SoundVolumeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoundVolumeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads direction from the locale, not from the view's layout direction.
        rtl = TextUtilsCompat.getLayoutDirectionFromLocale(context.getResources().getConfiguration().locale) == LayoutDirection.RTL;
        this.context = context;
        initDimensions();
    }

    private void initDimensions() {
        if (rtl) {
            gradientColors = reverseColors;
        }
        // Vertical layout chain: thumb at 0, track 5dp below the thumb, dot row 22dp below the
        // track, text 10dp below the dots. dotRadius is the outline ring, selectedDotRadius is the
        // smaller filled centre, and shapeSize is half the side of each tap square.
        dotRadius = dpToPx(12.5f);
        selectedDotRadius = dpToPx(7.5f);
        paddingStart = dpToPx(15.0f);
        paddingEnd = dpToPx(14.0f);
        shapeSize = dpToPx(25.0f);

        thumbBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.setting_icon_index);
        thumbWidth = thumbBitmap.getWidth();
        thumbHeight = thumbBitmap.getHeight();
        thumbY = 0;
        trackY = thumbHeight + dpToPx(5.0f);
        labelY = trackY + dpToPx(5f) + dpToPx(17.0f);
        textY = (labelY + dotRadius * 2 + dpToPx(10.0f));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = 0;
        int measuredHeight = 0;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        switch (widthMode) {
            case MeasureSpec.EXACTLY://精确值,指定了 当前View的大小：android:layout_width是match_parent或指定了“25dp”“100px” 等精确值的时候
                measuredWidth = widthSize;
                break;
            case MeasureSpec.AT_MOST:// wrap_content,指定了当前View的尺寸为wrap_content
                // With wrap_content, only the padding is measured, and under UNSPECIFIED the size
                // stays 0, so the drawing needs an exact size to be visible.
                measuredWidth = getPaddingStart() + getPaddingEnd();//更具需要重新计算
                break;
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                measuredHeight = heightSize;
                break;
            case MeasureSpec.AT_MOST:
                measuredHeight = getPaddingTop() + getPaddingBottom();//更具需要重新计算
                break;
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        computePositions();
        drawTrack(canvas);
        drawDots(canvas);
        drawLabels(canvas);
        // An out-of-range index, such as -1 from setCurrentIndex, draws only the track, the dots
        // and the labels.
        if (-1 < currentIndex && currentIndex < dotCenters.size()) {
            drawSelectedDot(canvas);
            drawThumb(canvas);
        }
    }

    private void computePositions() {
        dotCenters.clear();
        hitRects.clear();

        // Example at density 2 on a width of 1000: paddings 30.5 and 28.5 and radius 25.5 give a
        // track of 890 and spacing 222.5, so the centres fall at 56, 278.5, 501, 723.5 and 946. In
        // right-to-left layouts they fall at 944 down to 54.
        float trackWidth = getMeasuredWidth() - paddingStart - paddingEnd - dotRadius * 2;
        float itemInterval = trackWidth / (labels.length - 1);
        float startX = paddingStart + dotRadius;
        float startY = labelY + dotRadius;

        for (int i = 0; i < labels.length; i++) {
            PointF center;
            if (rtl) {
                center = new PointF(getMeasuredWidth() - startX - i * itemInterval, startY);
            } else {
                center = new PointF(startX + i * itemInterval, startY);
            }
            dotCenters.add(center);
            // Each tap square reaches shapeSize (50.5px at density 2) on every side of the centre,
            // which is larger than the ring.
            RectF hitRect = new RectF(center.x - shapeSize, center.y - shapeSize, center.x + shapeSize, center.y + shapeSize);
            hitRects.add(hitRect);
        }
    }

    private float dpToPx(float dp) {
        if (context == null) {
            // Only reachable before the constructor stores the context. Every call here comes
            // after that.
            return -1;
        }
        // The result is not truncated, so 12.5dp at density 2 gives 25.5, not 25.
        return (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void drawTrack(Canvas canvas) {
        int width = getMeasuredWidth();
        float strokeWidth = dpToPx(5);

        trackPaint.setAntiAlias(true);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        int[] trackColors = gradientColors;
        // Null positions spread the five colours evenly from the track's start to its end.
        LinearGradient linearGradient = new LinearGradient(paddingStart, 0, width - paddingEnd, 0, trackColors, null, Shader.TileMode.CLAMP);
        trackPaint.setShader(linearGradient);

        canvas.drawLine(paddingStart, trackY, width - paddingEnd, trackY, trackPaint);
    }

    private void drawThumb(Canvas canvas) {
        thumbPaint.setAntiAlias(true);
        thumbPaint.setStyle(Paint.Style.FILL);
        float thumbLeft = dotCenters.get(currentIndex).x - thumbWidth / 2;
        float thumbTop = thumbY;

        canvas.drawBitmap(thumbBitmap, thumbLeft, thumbTop, thumbPaint);
    }

    private void drawDots(Canvas canvas) {
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.STROKE);
        dotPaint.setStrokeWidth(4);
        dotPaint.setColor(0xffbdbdbd);
        for (PointF dotCenter : dotCenters) {
            canvas.drawCircle(dotCenter.x, dotCenter.y, this.dotRadius, dotPaint);
        }

        // Each connector stops dotRadius plus 5dp from both centres, so a gap is left beside each
        // ring. In right-to-left layouts x falls with i, so the offsets swap sign.
        float indent = dotRadius + dpToPx(5f);
        for (int i = 0; i < labels.length - 1; i++) {
            if (rtl) {
                float startX = dotCenters.get(i).x - indent;
                float startY = dotCenters.get(i).y;
                float endX = dotCenters.get(i + 1).x + indent;
                float endY = dotCenters.get(i + 1).y;
                canvas.drawLine(startX, startY, endX, endY, dotPaint);
            } else {
                float startX = dotCenters.get(i).x + indent;
                float startY = dotCenters.get(i).y;
                float endX = dotCenters.get(i + 1).x - indent;
                float endY = dotCenters.get(i + 1).y;
                canvas.drawLine(startX, startY, endX, endY, dotPaint);
            }
        }
    }

    private void drawSelectedDot(Canvas canvas) {
        dotPaint.setAntiAlias(true);
        // Shares dotPaint with drawDots, which resets stroke style and colour on every draw, so
        // calling this after drawDots does not change the rings.
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setStrokeWidth(4);
        dotPaint.setColor(0xfff18d00);
        PointF selectedDotCenter = dotCenters.get(currentIndex);
        canvas.drawCircle(selectedDotCenter.x, selectedDotCenter.y, this.selectedDotRadius, dotPaint);
    }

    private void drawLabels(Canvas canvas) {
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(4);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Text size is in raw pixels and is not scaled by density.
        textPaint.setTextSize(40);
        textPaint.setColor(0xffbdbdbd);
        // 计算baseline
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Adding the ascent puts the top of each label at textY instead of its baseline.
        float distance = -fontMetrics.ascent;
        for (int i = 0; i < dotCenters.size(); i++) {
            PointF dotCenter = dotCenters.get(i);
            canvas.drawText(labels[i], dotCenter.x, textY + distance, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only presses count. Moves and releases never change the selection.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int hitIndex = findHitIndex(event.getX(), event.getY());
            if (-1 < hitIndex && hitIndex < labels.length) {
                if (listener != null) {
                    listener.onVolumeSelected(hitIndex);
                    // touched is set only when a listener exists, but the selection still moves
                    // and redraws without one.
                    touched = true;
                }
                currentIndex = hitIndex;
                invalidate();
            }
        }
        return super.onTouchEvent(event);
    }

    private int findHitIndex(float x, float y) {
        int result = -1;
        // The first square containing the point wins. Until the first onDraw the list is empty and
        // the result is -1.
        for (int i = 0; i < hitRects.size(); i++) {
            RectF rectF = hitRects.get(i);
            if (rectF.contains(x, y)) {
                result = i;
                break;
            }
        }
        return result;
    }

    public void setCurrentIndex(int currentIndex) {
        // No range check. onDraw skips the selection for any out-of-range value.
        this.currentIndex = currentIndex;
        invalidate();
    }

    public void setSelectSoundVolumeListener(SelectListener listener) {
        this.listener = listener;
    }

    interface SelectListener {
        void onVolumeSelected(int index);
    }
}
