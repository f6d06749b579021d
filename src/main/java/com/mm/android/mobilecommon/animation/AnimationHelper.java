/*
 * Builds and immediately starts one ObjectAnimator per call on a view's alpha, horizontal
 * translation or absolute Y position. Each call attaches the caller's listener so it hears the
 * animation start and end.
 */
package com.mm.android.mobilecommon.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;

public class AnimationHelper {

    public static void animateAlpha(View view, float valueFrom, float valueTo, long duration, AnimatorCallbackListener listener) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", valueFrom, valueTo).setDuration(duration);
        alpha.addListener(listener);
        alpha.start();
    }

    public static void animateTranslationX(View view, int valueFrom, int valueTo, long duration, Animator.AnimatorListener listener) {
        // The integer pixel offsets are widened to float. Translation is relative to the view's
        // layout position, unlike the absolute Y that animateY uses.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, valueFrom, valueTo).setDuration(duration);
        alpha.addListener(listener);
        alpha.start();
    }

    public static void animateY(View view, float valueFrom, float valueTo, long duration, TimeInterpolator interpolator, AnimatorCallbackListener listener) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "Y", valueFrom, valueTo).setDuration(duration);
        alpha.setInterpolator(interpolator);
        alpha.addListener(listener);
        alpha.start();
    }

    public static void animateYDefault(View view, float valueFrom, float valueTo, long duration, AnimatorCallbackListener listener) {
        // A null interpolator makes ValueAnimator fall back to linear timing.
        animateY(view, valueFrom, valueTo, duration, null, listener);
    }
}
