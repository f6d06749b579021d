// Stand-in for com.jem.easyreveal.layouts.EasyRevealLinearLayout of the EasyReveal view library
// (not on Maven): a LinearLayout drawn through the clip path of its ClipPathProvider, animated
// between hidden (0 percent) and revealed (100 percent).
package com.jem.easyreveal.layouts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jem.easyreveal.ClipPathProvider;
import com.jem.easyreveal.clippathproviders.CircularClipPathProvider;

public class EasyRevealLinearLayout extends LinearLayout {

    /** Called with the reveal percentage (0..100) on every animation step. */
    public interface OnUpdateListener {
        void onUpdate(float percent);
    }

    private ClipPathProvider clipPathProvider = new CircularClipPathProvider();
    private long revealAnimationDuration = 1000L;
    private long hideAnimationDuration = 1000L;
    private float currentRevealPercent = 100f;
    private OnUpdateListener onUpdateListener;
    private ValueAnimator animator;

    public EasyRevealLinearLayout(Context context) {
        super(context);
    }

    /**
     * In this stub the attribute set is only passed on to LinearLayout, unlike the EasyReveal
     * library, which also reads its own XML attributes such as the clip path provider and the
     * reveal and hide durations. Here those values change only through the setters.
     */
    public EasyRevealLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EasyRevealLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ClipPathProvider getClipPathProvider() {
        return clipPathProvider;
    }

    public void setClipPathProvider(ClipPathProvider provider) {
        this.clipPathProvider = provider;
        invalidate();
    }

    public void setRevealAnimationDuration(long duration) {
        this.revealAnimationDuration = duration;
    }

    public void setHideAnimationDuration(long duration) {
        this.hideAnimationDuration = duration;
    }

    public float getCurrentRevealPercent() {
        return currentRevealPercent;
    }

    public void setOnUpdateListener(OnUpdateListener listener) {
        this.onUpdateListener = listener;
    }

    /** Animates up to fully shown. */
    public void reveal() {
        animateTo(100f, revealAnimationDuration);
    }

    /** Animates down to fully hidden. */
    public void hide() {
        animateTo(0f, hideAnimationDuration);
    }

    /** Moves to the percentage, animated with the reveal duration or at once. */
    public void revealForPercentage(float percent, boolean shouldAnimate) {
        if (shouldAnimate) {
            animateTo(percent, revealAnimationDuration);
        } else {
            if (animator != null) animator.cancel();
            setPercent(percent);
        }
    }

    private void animateTo(float percent, long duration) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(currentRevealPercent, percent);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> setPercent((Float) a.getAnimatedValue()));
        animator.start();
    }

    private void setPercent(float percent) {
        currentRevealPercent = percent;
        invalidate();
        if (onUpdateListener != null) onUpdateListener.onUpdate(percent);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (clipPathProvider == null || currentRevealPercent >= 100f) {
            super.dispatchDraw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.clipPath(clipPathProvider.getPath(currentRevealPercent, this));
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
