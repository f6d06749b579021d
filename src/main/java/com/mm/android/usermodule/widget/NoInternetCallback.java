/*
 * A LoadSir state callback that shows the no-internet layout and returns false from its reload
 * hook when that layout is tapped.
 */
package com.mm.android.usermodule.widget;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.mm.android.usermodule.R;

public class NoInternetCallback extends Callback {
    protected int onCreateView() {
        return R.layout.user_callback_no_internet;
    }

    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }
}
