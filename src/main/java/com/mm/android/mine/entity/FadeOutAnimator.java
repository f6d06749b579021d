/*
 * Counterpart of the fade-in animator: prepare queues one alpha animation from 1 to 0 on the
 * target view.
 */
package com.mm.android.mine.entity;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class FadeOutAnimator extends BaseViewAnimator {

    public FadeOutAnimator() {
    }

    @Override
    protected void prepare(View target) {
        // Starts at 1 even if the view was already partly transparent, so such a view jumps to
        // opaque first.
        getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target,"alpha",new float[]{1,0}));
    }
}
