/*
 * Dims every child to 0.6 alpha while the layout is pressed and restores 1.0 on release. setAlpha
 * is forwarded to the children rather than this view, and getAlpha reads the first child back, so
 * the press check in setPressed compares against the children's alpha.
 */
package com.mm.android.devicemodule.devicemanager.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class PressAlphaConstraintLayout extends ConstraintLayout {

    public PressAlphaConstraintLayout(Context context) {
        this(context, null);
    }

    public PressAlphaConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PressAlphaConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public float getAlpha() {
        // With one or more children the first child's alpha stands for the layout, since setAlpha
        // applies to children and not to this view itself.
        if (getChildCount() > 0) {
            return (getChildAt(0)).getAlpha();
        }
        return super.getAlpha();
    }

    @Override
    public void setAlpha(float alpha) {
        for(int index = 0; index < getChildCount(); ++index) {
            View view = getChildAt(index);
            view.setAlpha(alpha);
        }
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);

        // Switches only from the exact opposite preset: a press at 1.0 goes to 0.6 and a release
        // at 0.6 returns to 1.0, while any other alpha set elsewhere is left alone.
        if (pressed && getAlpha() == 1.0f || !pressed && getAlpha() == 0.6f) {
            setAlpha(pressed ? 0.6f : 1.0f);
        }
    }
}
