/*
 * Image view that starts and stops a frame animation held as its drawable. The two-argument
 * constructor passes -1 as the default style attribute.
 */
package com.mm.android.playmodule.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CountNumberImageView extends AppCompatImageView {

    public CountNumberImageView(Context context) {
        this(context, null);
    }

    public CountNumberImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CountNumberImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null drawable is skipped, so nothing starts when no image has been set.
     */
    public void startFrameAnimation() {
        AnimationDrawable animationDrawable = (AnimationDrawable) getDrawable();
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }

    /**
     * Checks the type before casting and stops only an animation that is running, so with no
     * drawable, a still image or an idle animation this does nothing.
     */
    public void stopFrameAnimation() {
        Drawable frameAnim = getDrawable();
        if (frameAnim != null && frameAnim instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) frameAnim;
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
    }

}
