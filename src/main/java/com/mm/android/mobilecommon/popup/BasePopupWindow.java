package com.mm.android.mobilecommon.popup;

import android.widget.PopupWindow;

/**
 * Base of the app's popups whose content view is set by the subclass after construction.
 */
public class BasePopupWindow extends PopupWindow {

    public BasePopupWindow(int width, int height) {
        super(width, height);
    }
}
