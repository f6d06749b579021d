/*
 * Image view that always measures itself square at the width it is given, whatever height the
 * parent offers.
 */
package com.mm.android.playmodule.alarmrecord.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class RatioImageView extends AppCompatImageView {

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Set a fixed dimension ratio and calculate the new height
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With a ratio of 1 the height equals the width; for example a width of 240 gives
        // round(240 / 1) = 240, while a ratio of 2 would give 120.
        float ratio = 1f;
        int height = Math.round(width * 1f / ratio);
        // Both specs are forced to EXACTLY so the base measurement cannot resize the view to fit
        // the drawable.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
