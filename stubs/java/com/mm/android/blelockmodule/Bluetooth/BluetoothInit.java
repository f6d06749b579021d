/*
 * Stand-in for the BLE client library the lock module bundles (its context set-up); called members
 * only. It keeps the application context that the library's Bluetooth calls (adapter, receivers)
 * use; under Robolectric those calls reach android.bluetooth's shadows.
 */
package com.mm.android.blelockmodule.Bluetooth;

import android.content.Context;

public class BluetoothInit {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }
}
