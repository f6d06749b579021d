package com.mm.android.easy4ip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lc.btl.util.PrefsHelper;
import com.lc.lib.rn.RnFacade;

/**
 * Turns React Native debugging on or off from a broadcast (extra "enable"). The choice is saved
 * under the key that ReactInitializer reads at the next start, and applied at once.
 */
public class RnDebugReceiver extends BroadcastReceiver {
    private static final String KEY_RN_DEBUG = "sp_rn_debug_enable";

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean enable = intent.getBooleanExtra("enable", false);
        PrefsHelper.putBoolean(KEY_RN_DEBUG, enable);
        RnFacade.setDebug(enable);
    }
}
