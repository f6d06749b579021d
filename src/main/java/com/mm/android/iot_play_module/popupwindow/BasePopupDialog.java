/*
 * Popup window that keeps PopupWindowManager in step with what is on screen: showAtLocation
 * registers the popup before showing it, and the popup's own dismiss listener removes it again.
 */
package com.mm.android.iot_play_module.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.mm.android.iot_play_module.utils.PopupWindowManager;

public class BasePopupDialog extends PopupWindow implements PopupWindow.OnDismissListener {

    public BasePopupDialog(Context context, int width, int height) {
        super(width, height);
        bindDismissListener();
    }

    /**
     * PopupWindow holds only one dismiss listener, so a later setOnDismissListener call would
     * replace this one and the removal would no longer happen.
     */
    private void bindDismissListener() {
        setOnDismissListener(this);
    }

    @Override
    public void onDismiss() {
        PopupWindowManager.removePopup(this);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        PopupWindowManager.addPopup(this);
        super.showAtLocation(parent, gravity, x, y);
    }
}
