/*
 * Draws a spinning ring of eight dots over the image. init reads dot size and color.
 * onAttachedToWindow starts an endless animator that writes rotation, and onDraw places each dot
 * around the centre from that angle. Each dot trails the one before by 50 degrees and is drawn
 * only while its own angle lies between 0 and 360, shrinking and fading as it goes round.
 * Detaching cancels the animator, and a later attach builds a new one.
 */
package com.lc.lib.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.lc.lib.ui.R;

public class ProgressImage extends AppCompatImageView {

    /**
     * Radius bounds in pixels; maxRadius also sets how far the dots sit inside the top edge.
     */
    private float maxRadius, minRadius;

    private ValueAnimator animator;

    /**
     * Current sweep in degrees, 0 to 740, written by the animator listener and read by onDraw.
     */
    public float rotation;

    private int pointColor = Color.BLACK;

    /**
     * Filled in init by every constructor; onDraw iterates it.
     */
    Dot[] dots = null;

    public ProgressImage(Context context) {
        super(context);
        init(null, 0);
    }

    public ProgressImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public ProgressImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);

        // The defaults of 1.5dp and 3.67dp, converted with the default display metrics, apply when
        // the attribute is missing.
        float defautMinRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, dm);
        float defautMaxRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.67f, dm);

        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ProgressImage, defStyle, 0);

        minRadius = a.getDimension(R.styleable.ProgressImage_minRadius, defautMinRadius);
        maxRadius = a.getDimension(R.styleable.ProgressImage_maxRadius, defautMaxRadius);

        pointColor = a.getColor(R.styleable.ProgressImage_pointColor, Color.BLACK);

        a.recycle();


        // Seven steps make the eighth dot reach exactly maxRadius; e.g. min 3px and max 10px give
        // steps of 1 and radii 3 to 10.
        float morphRadius = (maxRadius - minRadius) / 7f;
        // Start angles run 0, -50 … -350, so dot k becomes visible once rotation reaches 50k
        // degrees.
        dots = new Dot[]{new Dot(minRadius, 0), new Dot(minRadius + morphRadius, -50),
                new Dot(minRadius + morphRadius * 2, -100), new Dot(minRadius + morphRadius * 3, -150),
                new Dot(minRadius + morphRadius * 4, -200), new Dot(minRadius + morphRadius * 5, -250),
                new Dot(minRadius + morphRadius * 6, -300), new Dot(minRadius + morphRadius * 7, -350)};

    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // With 740 as the end, the last dot (start -350) leaves the 0 to 360 window at rotation
        // 710. From 710 to 740 no dot is drawn before the cycle repeats.
        animator = ValueAnimator.ofFloat(0f, 720f + 20f);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                rotation = (float) animation.getAnimatedValue();
                // Posts a redraw on each update so onDraw picks up the new rotation.
                postInvalidate();
            }
        });

        animator.setDuration(3500);
        // Repeats until the cancel in onDetachedFromWindow.
        animator.setRepeatCount(ObjectAnimator.INFINITE);

        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.save();
        // Moving the origin to the centre makes the later rotate calls turn about the middle of
        // the view.
        canvas.translate(getWidth() / 2, getHeight() / 2);

        Paint mPaint = new Paint();
        mPaint.setColor(pointColor);
        mPaint.setAntiAlias(true);

        for (Dot dot : dots) {
            float currentRotation = dot.angle + rotation;
            float radius = dot.radius;
            // Dots outside the window are skipped; e.g. at rotation 100 the dot starting at -150
            // has angle -50 and is not drawn.
            if (currentRotation >= 0 && currentRotation <= 360) {

                canvas.save();
                // Alpha falls from 255 at 0 degrees to 75 at 360; at 50 degrees it is 75 +
                // 180·310/360 = 230.
                mPaint.setAlpha((int) ((75f + 180f * (360f - currentRotation) / 360f)));
                canvas.rotate(dot.angle + rotation);
                // Each dot sits at the top, inset by maxRadius, and its radius scales from full at
                // 0 degrees to 30% at 360.
                canvas.drawCircle(0, -(getHeight() / 2 - maxRadius), radius * 0.7f * (360f - currentRotation) / 360f + radius * 0.3f, mPaint);
                canvas.restore();
            }
        }
        canvas.restore();
        // super.onDraw runs after the dots, so the image is painted over them.
        super.onDraw(canvas);
    }

    class Dot {
        float angle;
        float radius;

        public Dot(float radius, int angle) {
            this.radius = radius;
            this.angle = angle;
        }

    }
}
