/*
 * Popup that takes no focus and ignores outside touches, so it overlays content without claiming
 * input; its showAt override does nothing.
 */
package com.mm.android.inteligentscene.views.popwindow;

import android.app.Activity;
import android.view.View;

import com.mm.android.mobilecommon.base.BasePopupWindow;

public class ProgressPopWindow extends BasePopupWindow{

    /**
     * Package-private, so instances come from PopWindowFactory in this package.
     */
    ProgressPopWindow(View view, int width, int height) {
        super(view, width, height);
        this.setOutsideTouchable(false);
        this.setFocusable(false);
    }


    @Override
    public void showAt(Activity activity) {
    }
}
