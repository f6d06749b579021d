/*
 * Sizes the image view as a square whose side is the width offered by the parent.
 */
package com.iot.message_play.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class RatioImageViewNew extends AppCompatImageView {
    public RatioImageViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // The factor reduces to one, so a width of 300 pixels yields a height of 300 pixels.
        int height = Math.round(1.0F * width * 1 / 1);
        // 1073741824 is the MeasureSpec.EXACTLY mode, which forces both sides regardless of the
        // image's own size.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, 1073741824), View.MeasureSpec.makeMeasureSpec(height, 1073741824));
    }

    public RatioImageViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioImageViewNew(Context context) {
        super(context);
    }
}
