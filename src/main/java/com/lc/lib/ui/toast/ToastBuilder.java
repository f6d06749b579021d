/*
 * Chainable toast settings; each setter returns the builder, and show() displays it.
 */
package com.lc.lib.ui.toast;

import android.view.View;

public interface ToastBuilder {
    ToastBuilder setGravity(int gravity, int xOffset, int yOffset);
    ToastBuilder setView(View view);
    ToastBuilder setDuration(long duration);
    void show();
}
