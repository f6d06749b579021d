/*
 * View animator that fades its target in by adding an alpha animation from 0 to 1 to the set
 * returned by getAnimatorAgent.
 */
package com.mm.android.mine.entity;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

public class FadeInAnimator extends BaseViewAnimator {
    public FadeInAnimator() {
    }

    @Override
    protected void prepare(View target) {

         // Alpha starts at 0, so the view is fully transparent on the first frame whatever its
         // prior alpha was.
         getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target,"alpha",new float[]{0,1}));
    }
}
