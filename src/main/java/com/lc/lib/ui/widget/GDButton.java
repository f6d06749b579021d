package com.lc.lib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The library's button, as used by the status and info views (e.g. the main action of an
 * InfoView).
 */
public class GDButton extends AppCompatButton {

    public GDButton(Context context) {
        super(context);
    }

    public GDButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GDButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
