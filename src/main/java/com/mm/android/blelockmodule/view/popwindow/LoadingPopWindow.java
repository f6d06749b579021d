/*
 * Shows a full-screen loading overlay that ignores touches outside it and takes no focus; showAt
 * binds nothing, since the layout needs no setup.
 */
package com.mm.android.blelockmodule.view.popwindow;

import android.app.Activity;
import android.view.View;

import com.mm.android.mobilecommon.base.BasePopupWindow;

public class LoadingPopWindow extends BasePopupWindow{

    LoadingPopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        setOutsideTouchable(false);
        setFocusable(false);
    }

    @Override
    public void showAt(Activity activity) {

    }
}
