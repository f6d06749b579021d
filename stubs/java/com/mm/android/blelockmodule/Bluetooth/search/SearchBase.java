/*
 * Stand-in for the BLE client library the lock module bundles; called members only.
 */
package com.mm.android.blelockmodule.Bluetooth.search;

import android.bluetooth.BluetoothAdapter;

import com.mm.android.blelockmodule.Bluetooth.search.callback.SearchCallback;

/**
 * One kind of scan (LE or classic) on the phone's adapter. A scan reports onStart, then each
 * device found, then onStop when stopped by the caller or onFinish when its time is up.
 */
public class SearchBase {
    protected BluetoothAdapter adapter;
    protected SearchCallback callback;

    public void startSearch(SearchCallback searchCallback) {
        callback = searchCallback;
        if (callback != null) {
            callback.onStart();
        }
    }

    /** Stopped by the caller. */
    public void stopSearch() {
        SearchCallback cb = callback;
        cleanup();
        if (cb != null) {
            cb.onStop();
        }
    }

    /** The scan's time is up. */
    public void finishSearch() {
        SearchCallback cb = callback;
        cleanup();
        if (cb != null) {
            cb.onFinish();
        }
    }

    protected void cleanup() {
        callback = null;
    }

    protected void onDeviceFound(SearchResult result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
