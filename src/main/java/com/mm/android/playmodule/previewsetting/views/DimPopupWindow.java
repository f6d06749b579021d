/*
 * A PopupWindow that adds itself to DialogRegistry in showAtLocation and removes itself from its
 * own dismiss listener. Only showAtLocation registers it, and calling setOnDismissListener again
 * elsewhere would replace the listener that removes it.
 */
package com.mm.android.playmodule.previewsetting.views;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.mm.android.playmodule.utils.DialogRegistry;

public class DimPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {

    public DimPopupWindow(Context context, int width, int height) {
        super(width, height);
        initDismissListener();
    }

    private void initDismissListener() {
        this.setOnDismissListener(this);
    }

    @Override
    public void onDismiss() {
        DialogRegistry.removeDialog(this);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        DialogRegistry.addDialog(this);
        super.showAtLocation(parent, gravity, x, y);
    }
}
