/*
 * Stand-in for the BLE client library the lock module bundles; called members only.
 */
package com.mm.android.blelockmodule.Bluetooth.search.listener;

import com.mm.android.blelockmodule.Bluetooth.search.SearchResult;

/** A search request's events: started, each device found, cancelled by the caller, or finished. */
public interface SearchListener {
    void onStart();

    void onCancel();

    void onFinish();

    void onDeviceFound(SearchResult searchResult);
}
