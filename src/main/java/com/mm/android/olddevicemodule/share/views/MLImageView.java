package com.mm.android.olddevicemodule.share.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that shows a device's cover picture on the old device setting pages.
 */
public class MLImageView extends AppCompatImageView {
    public MLImageView(Context context) {
        super(context);
    }

    public MLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
