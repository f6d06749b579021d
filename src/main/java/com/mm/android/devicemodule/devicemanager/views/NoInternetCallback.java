/*
 * A LoadSir state that shows the no-internet layout. Returning false from onReloadEvent leaves a
 * tap on that layout to LoadSir's reload listener.
 */
package com.mm.android.devicemodule.devicemanager.views;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.mm.android.devicemodule.R;

public class NoInternetCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.device_setting_callback_no_internet;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }
}
