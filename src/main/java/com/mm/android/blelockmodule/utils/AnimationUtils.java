/*
 * Holds a show/hidden state enum and a helper that slides a view vertically with a property
 * animator.
 */
package com.mm.android.blelockmodule.utils;

import android.animation.ObjectAnimator;
import android.view.View;

public class AnimationUtils {

    /**
     * 动画状态, 可见或不可见
     */
    public enum AnimationState {
        STATE_SHOW, STATE_HIDDEN
    }

    /**
     * Y轴平移动画
     */
    public static void translateViewY(View view, long h, long duration) {
        ObjectAnimator mAnimator = new ObjectAnimator();
        // With a single value, the animator runs from the view's current translationY to h over
        // duration milliseconds.
        mAnimator = ObjectAnimator.ofFloat(view, "translationY", h);
        mAnimator.setDuration(duration);
        mAnimator.start();
    }
}
