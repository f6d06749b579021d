/*
 * Runs a Bluetooth Low Energy scan through the adapter's LeScanCallback API and sends each
 * advertisement to the shared SearchBase result handling. The single instance holds one callback
 * object, so the object given to startLeScan is the same one later given to stopLeScan.
 * startSearch registers the caller's callback with the base class before the scan begins.
 */
package com.mm.android.blelockmodule.Bluetooth.search.ble;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.mm.android.blelockmodule.Bluetooth.search.SearchBase;
import com.mm.android.blelockmodule.Bluetooth.search.SearchResult;
import com.mm.android.blelockmodule.Bluetooth.search.callback.SearchCallback;
import com.mm.android.blelockmodule.Bluetooth.utils.BluetoothHelper;
import com.mm.android.mobilecommon.utils.LogUtils;

public class LeSearch extends SearchBase {

    /**
     * Wraps each advertisement's device, signal strength and raw scan record into a SearchResult
     * and hands it to onDeviceFound in the base class.
     */
    private final BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            SearchResult result = new SearchResult(device, rssi, scanRecord);
            LeSearch.this.onDeviceFound(result);
        }
    };

    private LeSearch() {
        this.adapter = BluetoothHelper.getBluetoothAdapter();
    }

    @Override // com.mm.android.blelockmodule.Bluetooth.search.SearchBase
    @TargetApi(18)
    protected void cleanup() {
        this.adapter.stopLeScan(this.scanCallback);
        super.cleanup();
    }

    @Override // com.mm.android.blelockmodule.Bluetooth.search.SearchBase
    @TargetApi(18)
    public void startSearch(SearchCallback searchCallback) {
        super.startSearch(searchCallback);
        this.adapter.startLeScan(this.scanCallback);
    }

    @Override // com.mm.android.blelockmodule.Bluetooth.search.SearchBase
    @TargetApi(18)
    public void stopSearch() {
        // A failure to stop the scan is only logged, so super.stopSearch still runs and the base
        // class still completes its stop handling.
        try {
            this.adapter.stopLeScan(this.scanCallback);
        } catch (Exception e) {
            LogUtils.log(e.toString());
        }
        super.stopSearch();
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, guarded by the JVM's
     * class initialization.
     */
    private static class Holder {
        private static LeSearch instance = new LeSearch();

        private Holder() {
        }
    }

    public static LeSearch getInstance() {
        return Holder.instance;
    }
}
