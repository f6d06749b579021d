/*
 * Update listener for the slide animator. On each frame it copies the animated offset into the
 * layout's slideOffset and redraws. When the value equals the target offset, it posts a
 * DelayedPositionReset 50 ms later, which folds the offset into indicatorCenter.
 */
package com.mm.android.robot.widget;

import android.animation.ValueAnimator;

class AnimationLinearLayout$AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    final AnimationLinearLayout layout;
    final float endValue;
    final int block;

    AnimationLinearLayout$AnimatorUpdateHandler(AnimationLinearLayout layout, float endValue, int block) {
        this.layout = layout;
        this.endValue = endValue;
        this.block = block;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        layout.slideOffset = (Float)animation.getAnimatedValue();
        layout.invalidate();
        if (layout.slideOffset == endValue) {
            layout.postDelayed(new AnimationLinearLayout$AnimatorUpdateHandler$DelayedPositionReset(this), 50L);
        }

    }
}
