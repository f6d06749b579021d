/*
 * Draws a fixed-size circular record button: a filled disc, a blurred halo just outside it, and a
 * translucent arc around the disc that grows clockwise from the top as progress goes from 0 to 1.
 * Once progress reaches 1 the disc turns white, and it stays white until resetProgress restores
 * red and zero progress.
 */
package com.mm.android.devicemodule.devicemanager.views;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.mm.android.devicemodule.R;

public class RingtoneRecordButton extends View {

    private static Handler handler = new Handler ( );
    private final float startAngle = 0;
    private final float sweepAngle = 360;
    private float radius;
    private float strokeWidth;
    private int size = 0;

    private Paint ringPaint;

    private float progress = 0;

    private Paint glowPaint;

    public RingtoneRecordButton(Context context) {
        this (context, null);
    }

    public RingtoneRecordButton(Context context, @Nullable AttributeSet attrs) {
        this (context, attrs, 0);
    }

    public RingtoneRecordButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super (context, attrs, defStyleAttr);
        initPaints ( );
    }

    private void initPaints() {
        // BlurMaskFilter is not supported by hardware-accelerated drawing, so the view renders in
        // a software layer for the halo to appear.
        setLayerType (View.LAYER_TYPE_SOFTWARE, null);

        radius = TypedValue.applyDimension (TypedValue.COMPLEX_UNIT_DIP, 40, getResources ( ).getDisplayMetrics ( ));
        strokeWidth = TypedValue.applyDimension (TypedValue.COMPLEX_UNIT_DIP, 5, getResources ( ).getDisplayMetrics ( ));
        // A 40dp disc plus the 5dp ring reaches 45dp, inside the 60dp half-width of the 120dp
        // square, which leaves room for the outer blur.
        size = (int) TypedValue.applyDimension (TypedValue.COMPLEX_UNIT_DIP, 120, getResources ( ).getDisplayMetrics ( ));
        ringPaint = new Paint ( );
        ringPaint.setColor (Color.RED);
        ringPaint.setStyle (Paint.Style.FILL);
        ringPaint.setAntiAlias (true);   // 消除锯齿

        glowPaint = new Paint ( );
        glowPaint.setColor (getResources ( ).getColor (R.color.c53));
        glowPaint.setStyle (Paint.Style.FILL);
        glowPaint.setAntiAlias (true);   // 消除锯齿
        // OUTER keeps only the blur outside the shape, so the glow circle shows as a halo beyond
        // the ring rather than covering the disc.
        glowPaint.setMaskFilter (new BlurMaskFilter (20, BlurMaskFilter.Blur.OUTER));

        arcPaint = new Paint ( );
        arcPaint.setAntiAlias (true);
        arcPaint.setColor (Color.parseColor ("#33ff1d1d"));
        arcPaint.setStyle (Paint.Style.STROKE);
        arcPaint.setStrokeWidth (strokeWidth);
        arcPaint.setStrokeCap (Paint.Cap.SQUARE);
    }

    /**
     * 进度清零并恢复红色。
     */
    public void resetProgress() {
        progress = 0;
        ringPaint.setColor (Color.RED);
        invalidate ( );
    }

    /**
     * 切换为完成状态的白色
     */
    public void showFinishedColor() {
        ringPaint.setColor (Color.WHITE);
        invalidate ( );
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw (canvas);
        //绘制圆
        canvas.drawCircle (getWidth ( ) / 2, getHeight ( ) / 2, radius, ringPaint);
        canvas.drawCircle (getWidth ( ) / 2, getHeight ( ) / 2, radius + strokeWidth, glowPaint);

        //绘制圆弧
        //圆的半径加上圆弧宽度(strokeWidth)的一半就是圆弧的半径
        float centerX = getWidth ( ) / 2.0F;
        float arcRadius = radius + strokeWidth / 2;
        // centerX is used for both axes, which relies on the view being square as onMeasure makes
        // it.
        arcRect.set (centerX - arcRadius, centerX - arcRadius,
                centerX + arcRadius, centerX + arcRadius);
        // An angle of -90 starts at 12 o'clock; progress 0.25 gives a 90° sweep ending at 3
        // o'clock.
        canvas.drawArc (arcRect, -90, progress * sweepAngle + startAngle, false, arcPaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's constraints and always reports the 120dp square.
        setMeasuredDimension (size, size);
    }

    /**
     * 设置进度，达到1时切换为完成颜色
     */
    public void setProgress(float progress) {
        // Only switches to white; values below 1 never switch back to red, which is left to
        // resetProgress.
        if (progress >= 1) {
            showFinishedColor ( );
        }
        this.progress = progress;
        invalidate ( );
    }

    private Paint arcPaint;
    private RectF arcRect = new RectF ( );

}
