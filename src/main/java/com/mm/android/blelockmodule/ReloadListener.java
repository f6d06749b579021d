/*
 * Reload callback for a loading-state layout that restarts the Bluetooth check and connect on its
 * LockMainActivity.
 */
package com.mm.android.blelockmodule;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

class ReloadListener implements Callback.OnReloadListener {

    final LockMainActivity activity;

    ReloadListener(LockMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload(View v) {
        activity.checkBleAndConnect();
    }
}
