/*
 * Runs classic Bluetooth discovery and turns each device-found broadcast into a SearchResult
 * passed to SearchBase.onDeviceFound. Starting a search registers a broadcast receiver and
 * restarts discovery. Stopping and cleanup unregister that receiver, cancel discovery, then defer
 * to the base class. The one shared instance owns the receiver field, which is null whenever no
 * receiver is registered.
 */
package com.mm.android.blelockmodule.Bluetooth.search.classic;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.mm.android.blelockmodule.Bluetooth.search.SearchBase;
import com.mm.android.blelockmodule.Bluetooth.search.SearchResult;
import com.mm.android.blelockmodule.Bluetooth.search.callback.SearchCallback;
import com.mm.android.blelockmodule.Bluetooth.utils.BluetoothHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class ClassicSearch extends SearchBase {
    private DiscoveryReceiver receiver;

    private ClassicSearch() {
        this.adapter = BluetoothHelper.getBluetoothAdapter();
    }

    private void registerReceiver() {
        // The null check keeps repeated startSearch calls from registering a second receiver for
        // the same broadcasts.
        if (this.receiver == null) {
            this.receiver = new DiscoveryReceiver();
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            BluetoothHelper.registerReceiver(this.receiver, filter);
        }
    }

    private void unregisterReceiver() {
        if (this.receiver != null) {
            BluetoothHelper.unregisterReceiver(this.receiver);
            // Clearing the field lets the next registerReceiver create and register a fresh
            // receiver.
            this.receiver = null;
        }
    }

    @Override // com.mm.android.blelockmodule.Bluetooth.search.SearchBase
    protected void cleanup() {
        unregisterReceiver();
        if (this.adapter.isDiscovering()) {
            this.adapter.cancelDiscovery();
        }
        super.cleanup();
    }

    @Override // com.mm.android.blelockmodule.Bluetooth.search.SearchBase
    public void startSearch(SearchCallback searchCallback) {
        super.startSearch(searchCallback);
        registerReceiver();
        // A discovery already in progress is cancelled first, so each search starts a new
        // discovery pass instead of joining one that is partly finished.
        if (this.adapter.isDiscovering()) {
            this.adapter.cancelDiscovery();
        }
        this.adapter.startDiscovery();
    }

    @Override // com.mm.android.blelockmodule.Bluetooth.search.SearchBase
    public void stopSearch() {
        unregisterReceiver();
        if (this.adapter.isDiscovering()) {
            this.adapter.cancelDiscovery();
        }
        super.stopSearch();
    }

    private class DiscoveryReceiver extends BroadcastReceiver {

        private DiscoveryReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent.getAction().equals(BluetoothDevice.ACTION_FOUND)) {
                BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // RSSI defaults to Short.MIN_VALUE when the broadcast carries no signal extra;
                // classic discovery supplies no scan record, so that argument is null.
                SearchResult result = new SearchResult(device, intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE), null);
                ClassicSearch.this.onDeviceFound(result);
            }
        }
    }

    /**
     * Holder idiom: the shared instance is created on the first getInstance call.
     */
    private static class Holder {
        private static ClassicSearch instance = new ClassicSearch();

        private Holder() {
        }
    }

    public static ClassicSearch getInstance() {
        return Holder.instance;
    }
}
