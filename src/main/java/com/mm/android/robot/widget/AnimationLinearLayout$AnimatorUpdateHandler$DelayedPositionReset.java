/*
 * Runnable posted once a slide animation reaches its target. It moves the layout's resting
 * indicator centre to the chosen slot (0 left, 1 middle, 2 right) and sets slideOffset to zero, so
 * the next draw places the tab at that slot from indicatorCenter alone.
 */
package com.mm.android.robot.widget;

class AnimationLinearLayout$AnimatorUpdateHandler$DelayedPositionReset implements Runnable {
    final AnimationLinearLayout$AnimatorUpdateHandler handler;

    AnimationLinearLayout$AnimatorUpdateHandler$DelayedPositionReset(AnimationLinearLayout$AnimatorUpdateHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (handler.block == 0) {
            handler.layout.indicatorCenter.x = handler.layout.edgePadding + handler.layout.blockWidth / 2.0F;
        }

        if (handler.block == 1) {
            handler.layout.indicatorCenter.x = (float)handler.layout.getMeasuredWidth() / 2.0F;
        }

        if (handler.block == 2) {
            handler.layout.indicatorCenter.x = (float)handler.layout.getMeasuredWidth() - handler.layout.edgePadding - handler.layout.blockWidth / 2.0F;
        }

        handler.layout.slideOffset = 0.0F;
    }
}
