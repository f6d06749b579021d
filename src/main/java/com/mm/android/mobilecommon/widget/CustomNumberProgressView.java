/*
 * Draws a four-step level picker with three rows, placed from the bottom edge upward:
 * "less"/"more" labels at the bottom, a rounded grey track above them holding a coloured bar whose
 * length follows progress, and the numbers 1 to 4 above the track. The GestureDetector turns a
 * single tap above the label row into one of four horizontal zones. It reports that level, 1 to 4,
 * to the listener and then sets progress to 0, 33, 66 or 100. setProgress and setProgressLevel
 * write the same progress field that onDraw reads, and isRtl mirrors both the drawing and the tap
 * zones.
 */
package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.mm.android.mobilecommon.R;

public class CustomNumberProgressView extends View {

    //文字坐标
    private boolean isRtl;
    /**
     * Field initializers run after the super constructor, so getContext() already works inside
     * spToPx and dpToPx here.
     */
    private int textSize = spToPx(16);
    private Paint paint;
    private Rect textBounds;
    private int margin = dpToPx(6);
    public OnTouchNumberListener touchNumberListener;

    //进度条坐标
    private float trackRadius;
    private float knobRadius;
    /**
     * Percentage from 0 to 100; onDraw uses it as the fraction for the bar length and, divided by
     * 33, to pick which number is highlighted.
     */
    private int progress;
    private final int labelOffset;
    private final int verticalSpacing;
    private final int knobOffset;

    //颜色
    private int selectedTickColor;
    private int progressColor;
    private int unselectedTickColor;
    private int textColor;
    private int trackColor;

    private GestureDetector gestureDetector;
    private GestureDetector.SimpleOnGestureListener gestureListener;

    public interface OnTouchNumberListener {
        void onNumberTouched(int textNumber);
    }

    public CustomNumberProgressView(Context context) {
        this(context, null);
    }

    public CustomNumberProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomNumberProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //初始化颜色
        selectedTickColor = ContextCompat.getColor(getContext(), R.color.c10);
        unselectedTickColor = 0xff2c2c2c;
        textColor = 0xffBCBCBC;
        trackColor = 0xffEFEFEF;
        progressColor = ContextCompat.getColor(getContext(), R.color.c10);

        //进度条坐标
        trackRadius = dpToPx(30) / 2f;
        knobRadius = dpToPx(20) / 2f;
        labelOffset = dpToPx(16);
        verticalSpacing = dpToPx(16);
        // Vertical inset that centres the 20dp bar inside the 30dp track: 15dp minus 10dp leaves
        // 5dp above and below the bar.
        knobOffset = (int) (trackRadius - knobRadius);
        progress = 0;

        //初始化文字坐标
        textBounds = new Rect();
        isRtl = false;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        // The bounds of "more" at the label size serve as the label height and as the width used
        // to right-align either label.
        paint.getTextBounds("more", 0, 4, textBounds);

        //手势监听
        gestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                float x = e.getX();
                float y = e.getY();
                int height = getMeasuredHeight();
                int width = getMeasuredWidth();

                int paddingStart = getPaddingLeft();
                int paddingEnd = getPaddingRight();

                // Zone edges lie halfway between the number positions, which sit one segment apart
                // (usable width minus four margins, divided by 3). Example with width 400, no
                // padding and a 12px margin: segment 117.33, edges at 12, 70.67, 188, 305.33 and
                // 388.
                float tickXOne = paddingStart + margin;
                float tickX1Start = paddingStart + margin;
                float tickX1End = tickX1Start + ((width - paddingStart - paddingEnd - 4 * margin) / 3f * 1f) * 0.5f;
                float tickX2Start = paddingStart + margin + ((width - paddingStart - paddingEnd - 4 * margin) / 3f * 1f) * 1.5f;
                float tickX3Start = paddingStart + margin + ((width - paddingStart - paddingEnd - 4 * margin) / 3f * 1f) * 2.5f;
                float tickX4Start = width - paddingEnd - margin;

                // Only taps above this line count. Because labelOffset and verticalSpacing are
                // both 16dp, it matches the track's bottom edge, so the track and the numbers
                // react but the less/more row does not.
                if (x > paddingStart + margin && x < width - paddingEnd - margin && y < height - verticalSpacing - textBounds.height() - verticalSpacing) {
                    //说明点中文字了
                    //文字点在 0%作用范围
                    if ((!isRtl && x > tickXOne && x < tickX1End) || (isRtl && x > tickX3Start && x < tickX4Start)) {
                        // The listener hears the level before the progress changes and the view
                        // redraws.
                        if (touchNumberListener != null) {
                            touchNumberListener.onNumberTouched(1);
                        }
                        setProgress(0);
                    } else if ((!isRtl && x > tickX1End && x < tickX2Start) || (isRtl && x > tickX2Start && x < tickX3Start)) {
                        if (touchNumberListener != null) {
                            touchNumberListener.onNumberTouched(2);
                        }
                        setProgress(33);
                    } else if ((!isRtl && x > tickX2Start && x < tickX3Start) || (isRtl && x > tickX1End && x < tickX2Start)) {
                        if (touchNumberListener != null) {
                            touchNumberListener.onNumberTouched(3);
                        }
                        setProgress(66);
                    } else if ((!isRtl && x > tickX3Start && x < tickX4Start) || (isRtl && x > tickXOne && x < tickX1End)) {
                        if (touchNumberListener != null) {
                            touchNumberListener.onNumberTouched(4);
                        }
                        setProgress(100);
                    }
                    return true;
                }
                return false;
            }
        };
        gestureDetector = new GestureDetector(context, gestureListener);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                gestureDetector.onTouchEvent(event);
                // Returning true for every event keeps the rest of the gesture coming to this
                // view, which the detector needs in order to see the down and up of a single tap.
                return true;
            }
        });

        // Direction comes from the configuration locale, not from the view's resolved layout
        // direction, and is read only once here.
        isRtl = (TextUtilsCompat.getLayoutDirectionFromLocale(context.getResources().getConfiguration().locale) == ViewCompat.LAYOUT_DIRECTION_RTL);
    }

    private int dpToPx(int dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    private int spToPx(int sp) {
        return (int) (sp * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int paddingStart = getPaddingLeft();
        int paddingEnd = getPaddingRight();

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        paint.setColor(textColor);
        if (isRtl) {
            //文字绘制
            //可用宽度 - margin - 文字宽度 = less部分的开始坐标
            canvas.drawText("less", width - paddingEnd - margin - textBounds.width(), height - labelOffset, paint);
            canvas.drawText("more", paddingStart + margin, height - labelOffset, paint);
        } else {
            canvas.drawText("less", paddingStart + margin, height - labelOffset, paint);
            canvas.drawText("more", width - paddingEnd - margin - textBounds.width(), height - labelOffset, paint);
        }

        //灰色底部横轴
        paint.setColor(trackColor);
        // The track spans the full width inside the padding. Its bottom sits labelOffset plus one
        // label height plus verticalSpacing above the view's bottom, and a corner radius of half
        // its height gives it rounded ends.
        canvas.drawRoundRect(paddingStart, height - textBounds.height() - verticalSpacing - 2 * trackRadius - labelOffset, width - paddingEnd, height - textBounds.height() - verticalSpacing - labelOffset, trackRadius, trackRadius, paint);

        //画进度部分
        paint.setColor(progressColor);
        // At zero a knob-sized shape, 2 × knobRadius wide, is still drawn at the start so the
        // first step shows a marker.
        if (progress == 0) {
            //设置左下角点
            if (isRtl) {
                canvas.drawRoundRect(width - paddingEnd - margin - 2 * knobRadius, height - textBounds.height() - verticalSpacing - knobOffset - 2 * knobRadius - labelOffset, width - paddingEnd - margin, height - textBounds.height() - verticalSpacing - knobOffset - labelOffset, knobRadius, knobRadius, paint);
            } else {
                canvas.drawRoundRect(paddingStart + margin, height - textBounds.height() - verticalSpacing - knobOffset - 2 * knobRadius - labelOffset, paddingStart + margin + 2 * knobRadius, height - textBounds.height() - verticalSpacing - knobOffset - labelOffset, knobRadius, knobRadius, paint);
            }

        } else {
            // Bar length is the span between the two margins times progress/100; for a 376px span
            // and progress 33 it is 124.08px. The bar grows from the start side, which is the
            // right edge in RTL.
            float leftSpace = (width - paddingEnd - margin - (paddingStart + margin)) * ((float)progress / 100);
            if (isRtl) {
                canvas.drawRoundRect(width - paddingEnd - margin - leftSpace, height - textBounds.height() - verticalSpacing - knobOffset - 2 * knobRadius - labelOffset, width - paddingEnd - margin, height - textBounds.height() - verticalSpacing - knobOffset - labelOffset, knobRadius, knobRadius, paint);
            } else {
                canvas.drawRoundRect(paddingStart + margin, height - textBounds.height() - verticalSpacing - knobOffset - 2 * knobRadius - labelOffset, paddingStart + margin + leftSpace, height - textBounds.height() - verticalSpacing - knobOffset - labelOffset, knobRadius, knobRadius, paint);
            }
        }

        for (int i = 1; i <= 4; i++) {
            // Integer division maps 0 to 1, 33 to 2, 66 to 3 and 100 to 4 (100/33 is 3); any value
            // of 132 or more highlights no number.
            if (progress / 33 == i - 1) {
                paint.setColor(selectedTickColor);
            } else {
                paint.setColor(unselectedTickColor);
            }
            if (isRtl) {
                // In RTL each number is right-aligned at its mirrored position by subtracting its
                // measured width. In both directions the baseline sits verticalSpacing above the
                // track's top.
                canvas.drawText(String.valueOf(i), width - paddingEnd - margin - (i - 1) * ((width - paddingStart - paddingEnd - 4 * margin) / 3f * 1f) - paint.measureText(String.valueOf(i)), height - labelOffset - textBounds.height() - verticalSpacing * 2 - 2 * trackRadius, paint);
            } else {
                canvas.drawText(String.valueOf(i), paddingStart + margin + (i - 1) * ((width - paddingStart - paddingEnd - 4 * margin) / 3f * 1f), height - labelOffset - textBounds.height() - verticalSpacing * 2 - 2 * trackRadius, paint);
            }

        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height;
        // Without an exact height, the wrap height adds two label offsets, two spacings, two label
        // heights and the track's full height.
        if (heightMode != MeasureSpec.EXACTLY) {
            height = (int) (labelOffset * 2 + verticalSpacing * 2 + textBounds.height() * 2 + 2 * trackRadius);
        } else {
            height = heightSize;
        }

        //只考虑高度这一块的问题
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(widthSize, widthMode), height);
    }

    public void setOnTouchNumberListener(OnTouchNumberListener onTouchNumberListener) {
        this.touchNumberListener = onTouchNumberListener;
    }

    public void setProgress(int progress) {
        // The value is not clamped, so numbers outside 0 to 100 are stored and drawn as they are;
        // invalidate schedules the redraw.
        this.progress = progress;
        invalidate();
    }

    public void setProgressLevel(int level) {
        // Maps levels 1 to 4 to the same progress values a tap sets; any other level is ignored
        // and progress stays unchanged.
        if (level == 1) {
            setProgress(0);
        } else if (level == 2) {
            setProgress(33);
        } else if (level == 3) {
            setProgress(66);
        } else if (level == 4) {
            setProgress(100);
        }
    }

}
