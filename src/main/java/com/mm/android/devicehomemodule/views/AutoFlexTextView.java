/*
 * Text view that, each time text is set, grows its width from zero to the text's width, fades in,
 * stays for a while, then fades out and shrinks back to zero. onFinishInflate builds the animator
 * set once. setText measures the new text plus padding and restarts the set. onAnimationUpdate
 * writes each animated width into the layout params. Because the set is only built on inflation, a
 * view created in code and never inflated does not animate.
 */
package com.mm.android.devicehomemodule.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoFlexTextView extends AppCompatTextView implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Null until onFinishInflate; setText checks it, which also covers the super constructor
     * setting text before this class has built anything.
     */
    private AnimatorSet animatorSet;

    private ValueAnimator collapseAnimator;

    private ValueAnimator expandAnimator;

    public AutoFlexTextView(Context context) {
        this(context, null);
    }

    public AutoFlexTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFlexTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Width updates from both the expand and the collapse animator arrive here.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // No layout params means the view has no parent yet, so there is nothing to resize.
        if (null == params) {
            return;
        }

        if (animation.getAnimatedValue() instanceof Float) {
            // The float value is truncated to whole pixels, e.g. 151.7 becomes 151.
            params.width = (int) (float) animation.getAnimatedValue();
            setLayoutParams(params);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops pending updates from resizing a view that is no longer attached.
        if (null != animatorSet) {
            animatorSet.cancel();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ValueAnimator fadeOutAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        ValueAnimator fadeInAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
        fadeOutAnimator.setDuration(250);
        fadeInAnimator.setDuration(250);
        Interpolator interpolator = new AccelerateDecelerateInterpolator();

        expandAnimator = new ValueAnimator();
        expandAnimator.setInterpolator(interpolator);
        expandAnimator.setDuration(300);
        collapseAnimator = new ValueAnimator();
        collapseAnimator.setInterpolator(interpolator);
        collapseAnimator.setDuration(300);
        expandAnimator.addUpdateListener(this);
        collapseAnimator.addUpdateListener(this);

        animatorSet = new AnimatorSet();
        // Timeline from start: the view expands over 0–300 ms and then fades in over 300–550 ms.
        animatorSet.play(expandAnimator).before(fadeInAnimator);
        // The fade-out is delayed 3000 ms from the set's start and runs to 3250 ms; the collapse
        // then runs to 3550 ms.
        animatorSet.play(fadeOutAnimator).before(collapseAnimator).after(3000);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);

        if (null != animatorSet) {
            TextPaint paint = getPaint();
            // Width is measured with the current paint, so the text size must already be set; null
            // text measures as empty, giving a target of just the padding.
            float textWidth = paint.measureText(null == text ? "" : text.toString());
            textWidth += getPaddingStart();
            textWidth += getPaddingEnd();
            // e.g. text measuring 120 px with 16 px padding on each side animates 0→152, and later
            // 152→0.
            expandAnimator.setFloatValues(0f, textWidth);
            collapseAnimator.setFloatValues(textWidth, 0f);
            // Restarting the set on every text change runs the whole show-and-hide cycle again
            // from zero width.
            animatorSet.start();
        }
    }


}
