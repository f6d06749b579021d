package com.mm.android.mobilecommon.base;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 2、whether it is focusable
 * @see #setFocusable
 */

/**
 * 3、whether it is touchable
 * @see #setOutsideTouchable
 */

/**
 * 4、Sets the background drawable for
 * @see #setBackgroundDrawable
 */

/**
 * 5、 the way your validate input
 * @see #setSoftInputMode
 */




public abstract class BasePopupWindow extends PopupWindow {
    protected BasePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        //turn on
        setFocusable(true);
        //off -set the touch outside the border window closes the window
        setOutsideTouchable(true);
        //a object using default values simply new a ColorDrawable (0).
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public abstract void showAt(Activity activity);
}
