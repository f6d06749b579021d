/*
 * Single-method callback given to a title bar's setLeftListener; it receives the clicked view.
 */
package com.mm.android.olddevicemodule.share.views.title;

import android.view.View;

public interface TitleClickListener {
    void onClick(View view);
}
