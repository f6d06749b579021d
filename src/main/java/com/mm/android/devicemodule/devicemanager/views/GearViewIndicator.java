/*
 * Draws a horizontal row of round icons joined by thin bars, with the checked position drawn using
 * the selected drawable. setGearNames fixes the icon count. onMeasure derives the gap between
 * icons from the width, and onSizeChanged turns that gap into centre x positions stored in
 * circleCenterXList. onDraw and onTouchEvent both read those positions: a release inside an icon's
 * circle checks it and reports the index. OnDrawListener.onUpdate fires after the positions are
 * rebuilt and on redraws not caused by a touch.
 */
package com.mm.android.devicemodule.devicemanager.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.mm.android.devicemodule.R;

import java.util.ArrayList;
import java.util.List;

public class GearViewIndicator extends View {

    private int checkedPosition;

    private int lineWidth;

    private float horizontalPadding;

    private float itemSpacing;

    private Drawable selectedDrawable;

    private Drawable unselectedDrawable;

    private Paint paint;

    /**
     * Half the width of the wider of the two drawables. It sets the icon size, the view height and
     * the hit-test radius.
     */
    private float iconRadius;
    private OnItemClickListener onItemClickListener;
    /**
     * Set by a touch selection so that the next onDraw skips the onUpdate callback.
     */
    private boolean needsRedraw;
    /**
     * Set by setGearNames so that the next layout rebuilds the centres even if the size has not
     * changed.
     */
    private boolean gearNamesChanged;
    private OnDrawListener onDrawListener;

    private float centerY;

    private List<Float> circleCenterXList;

    private List<String> gearNames;

    private float lineTop;

    private float lineBottom;

    public GearViewIndicator(Context context) {
        this(context, null);
    }

    public GearViewIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GearViewIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lineWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f,
                getResources().getDisplayMetrics());
        horizontalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics());
        selectedDrawable = ContextCompat.getDrawable(getContext(), R.drawable.device_btn_choose);
        unselectedDrawable = ContextCompat.getDrawable(getContext(), R.drawable.device_btn_unchoose);
        checkedPosition = 0;
        initPaint();
    }

    private void initPaint() {
        gearNames = new ArrayList<>();
        circleCenterXList = new ArrayList<>();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.c42));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        // The fill style replaces the earlier stroke style, so each bar is drawn as a filled
        // rectangle lineWidth (1.5 dp) thick.
        paint.setStyle(Paint.Style.FILL);
        // getIntrinsicWidth()/2 is integer division, so an odd width such as 25 gives a radius of
        // 12. A missing drawable counts as 0.
        float unselectedWidth = unselectedDrawable != null ? unselectedDrawable.getIntrinsicWidth() / 2 : 0;
        float selectedWidth = selectedDrawable != null ? selectedDrawable.getIntrinsicWidth() / 2 : 0;
        if (unselectedWidth > selectedWidth) {
            iconRadius = unselectedWidth;
        } else {
            iconRadius = selectedWidth;
        }
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    public List<Float> getCircleCenterXList() {
        return circleCenterXList;
    }

    public float getPadding() {
        return horizontalPadding;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!needsRedraw && onDrawListener != null) {
            onDrawListener.onUpdate();
        }
        needsRedraw = false;
        // Each bar runs from the right edge of one icon to the left edge of the next, so n icons
        // get n-1 bars and bars never overlap the icons.
        for (int j = 0; j < circleCenterXList.size() - 1; j++) {
            canvas.drawRect(circleCenterXList.get(j) + iconRadius, lineTop,
                    circleCenterXList.get(j + 1) - iconRadius, lineBottom, paint);
        }
        for (int i = 0; i < circleCenterXList.size(); i++) {
            // Each icon is drawn in a square of side 2*iconRadius centred on its circle centre,
            // with the vertical centre at mid-height.
            Rect rect = new Rect((int) (circleCenterXList.get(i) - iconRadius),
                    (int) (centerY - iconRadius),
                    (int) (circleCenterXList.get(i) + iconRadius), (int) (centerY + iconRadius));
            if (checkedPosition == i) {
                selectedDrawable.setBounds(rect);
                selectedDrawable.draw(canvas);
            } else {
                unselectedDrawable.setBounds(rect);
                unselectedDrawable.draw(canvas);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The natural height is one icon diameter, capped by the parent's limit unless the height
        // mode is UNSPECIFIED.
        int height = (int) (iconRadius * 2);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightSpecMode != MeasureSpec.UNSPECIFIED) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        // The leftover width is split evenly between icons. Example: width 400, padding 20, radius
        // 10 and 3 names give (400-40-60)/2 = 150. With one name the divisor is kept at 1, so the
        // single icon sits at the left padding.
        itemSpacing = (width - horizontalPadding * 2 - 2 * iconRadius * gearNames.size()) / Math.max(gearNames.size() - 1, 1);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerY = getHeight() * 0.5f;
        lineTop = centerY - (float) lineWidth / 2;
        lineBottom = centerY + (float) lineWidth / 2;
        circleCenterXList.clear();
        for (int i = 0; i < gearNames.size(); i++) {
            // Centres step by one diameter plus the spacing. With padding 20, radius 10 and
            // spacing 150, they are 30, 200 and 370, so the last icon ends at 380 and leaves the
            // 20 padding on the right.
            circleCenterXList.add(horizontalPadding + iconRadius + 2 * iconRadius * i + i * itemSpacing);
        }
        if (onDrawListener != null) {
            onDrawListener.onUpdate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // onSizeChanged is called by hand because changing the names alone would not change the
        // size, and the centres would otherwise keep the old count.
        if (gearNamesChanged) {
            gearNamesChanged = false;
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < circleCenterXList.size(); i++) {
                // A point is a hit when its distance from a centre is at most iconRadius. For a
                // centre at (200, 10) with radius 10, a release at (206, 18) is exactly 10 away
                // and counts. The first matching icon wins.
                if (iconRadius >= Math.sqrt(
                        Math.abs(y - centerY) * Math.abs(y - centerY) + Math.abs(x - circleCenterXList.get(i)) * Math.abs(x - circleCenterXList.get(i)))) {
                    checkedPosition = i;
                    needsRedraw = true;
                    invalidate();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(checkedPosition);
                    }
                    return true;
                }
            }
        }
        // Every event is consumed, including ACTION_DOWN, because the view would otherwise never
        // receive the ACTION_UP it reacts to.
        return true;
    }

    public void setCheckedPosition(int checkedPosition) {
        // There is no range check. An index outside the list matches no icon, so every icon is
        // drawn unselected.
        this.checkedPosition = checkedPosition;
        invalidate();
    }

    public void setGearNames(List<String> gearNames) {
        if (gearNames == null) {
            return;
        }
        // The caller's list is kept by reference, so changing it later changes the count used at
        // the next measure.
        this.gearNames = gearNames;
        // requestLayout recomputes the spacing, and the centres are rebuilt at the next layout.
        gearNamesChanged = true;
        requestLayout();
    }

    public void setOnDrawListener(final OnDrawListener onDrawListener) {
        this.onDrawListener = onDrawListener;
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 设置首尾icon边距
     *
     * @param padding 水平方向两侧的间距
     */
    public void setPadding(float padding) {
        // The value is only stored. It takes effect at the next measure and size change, because
        // no new layout is requested here.
        horizontalPadding = padding;
    }

    public interface OnDrawListener {
        void onUpdate();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
