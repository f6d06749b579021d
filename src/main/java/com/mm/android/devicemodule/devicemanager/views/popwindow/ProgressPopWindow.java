/*
 * Full-area progress overlay that neither takes focus nor reacts to outside touches; showAt is
 * empty because the progress layout needs no binding.
 */
package com.mm.android.devicemodule.devicemanager.views.popwindow;

import android.app.Activity;
import android.view.View;

import com.mm.android.mobilecommon.base.BasePopupWindow;

public class ProgressPopWindow extends BasePopupWindow {
    ProgressPopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        setOutsideTouchable(false);
        setFocusable(false);

    }

    @Override
    public void showAt(Activity activity) {

    }
}
