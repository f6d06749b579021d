/*
 * Draws a fixed-size round record button whose look depends on two fields read in onDraw. While
 * progress is 0 a bitmap sits in the center; once progress is above 0 a small filled rounded
 * square replaces it, and an arc drawn clockwise from the top grows with progress as a fraction of
 * a full turn. The pressed flag adds a ring at the arc's radius. Callers move progress through
 * setProgress and clear it with reset; both invalidate, while setPressed only stores the flag.
 */
package com.mm.android.devicemodule.devicemanager.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.mm.android.devicemodule.R;

public class QuickResponseRecordButton extends View {
    private Paint bitmapPaint;
    private Paint ringPaint;
    private Paint arcPaint;
    private Paint fillPaint;
    private RectF arcRect = new RectF();
    private final float startOffset = 0;
    private final float fullSweep = 360;
    private float radius, strokeWidth;
    private int size = 0;
    private float progress = 0;
    private boolean pressed = false;
    private Bitmap normalBitmap;

    public QuickResponseRecordButton(Context context) {
        this(context, null);
    }

    public QuickResponseRecordButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickResponseRecordButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
        normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.quickresponse_btn_custom_normal);
    }

    private void initPaints() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // A 40dp radius plus a 5dp stroke gives an arc radius of 45dp, so the 90dp circle, with
        // half the stroke on each side, fits inside the 120dp measured size.
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        size = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics()));
        bitmapPaint = new Paint();
        ringPaint = new Paint();
        ringPaint.setColor(getResources().getColor(R.color.c64));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(strokeWidth);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(getResources().getColor(R.color.c10));
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(getResources().getColor(R.color.c10));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
    }


    public void reset() {
        progress = 0;
        invalidate();
    }

    public void redraw() {
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cWidth = getWidth()/2f;
        float outerRadius;
        if (progress > 0) {
            RectF rectF = new RectF();
            // The vertical bounds use the half width too, which centers the square only because
            // onMeasure keeps the view square; each side is two thirds of radius, about 26.7dp.
            rectF.left = cWidth - radius/3f;
            rectF.right = cWidth + radius/3f;
            rectF.top = cWidth - radius/3f;
            rectF.bottom = cWidth + radius/3f;
            canvas.drawRoundRect(rectF, 10, 10, fillPaint);
        } else {
            // Integer division centers the bitmap, off by at most one pixel for odd sizes.
            canvas.drawBitmap(normalBitmap, getWidth() / 2 - normalBitmap.getWidth() / 2, getHeight() / 2 - normalBitmap.getHeight() / 2, bitmapPaint);
        }
        if (pressed) {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius + strokeWidth, ringPaint);
        }
        //外围圈
        outerRadius = radius + strokeWidth;
        arcRect.set(cWidth - outerRadius, cWidth - outerRadius, cWidth + outerRadius, cWidth + outerRadius);
        // -90 starts the sweep at twelve o'clock; progress 0.25 sweeps 90 degrees, and progress 0
        // draws no visible arc.
        canvas.drawArc(arcRect, -90F, startOffset + progress * fullSweep, false, arcPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and always reports a 120dp square.
        setMeasuredDimension(size,size);
    }

    @Override
    public void setPressed(boolean pressed) {
        // Only records the flag without invalidating, so the ring appears or vanishes on the next
        // draw.
        this.pressed = pressed;
    }

    public void setProgress(float progress) {
        if (progress >= 1) {
            redraw();
        }
        // The value is stored as given, without clamping, and drawn on the next frame.
        this.progress = progress;
        invalidate();
    }
}
