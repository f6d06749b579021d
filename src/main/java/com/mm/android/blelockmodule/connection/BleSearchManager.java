package com.mm.android.blelockmodule.connection;

import android.os.Handler;
import android.os.Looper;

import com.mm.android.blelockmodule.Bluetooth.search.SearchResult;
import com.mm.android.blelockmodule.Bluetooth.search.SearchRequest;
import com.mm.android.blelockmodule.Bluetooth.search.ble.LeSearch;
import com.mm.android.blelockmodule.Bluetooth.search.callback.SearchCallback;
import com.mm.android.blelockmodule.Bluetooth.search.listener.SearchListener;

/**
 * Runs one search request at a time on the LE scanner: the request's scans one after the other,
 * each for its duration. The listener hears onStart, each device found, then onFinish when the
 * last scan ends, or onCancel when stopSearch comes first. A new request cancels the running one.
 */
public class BleSearchManager {

    private static final BleSearchManager INSTANCE = new BleSearchManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SearchRequest request;
    private SearchListener listener;
    private int scansLeft;

    private final Runnable scanEnd = new Runnable() {
        @Override
        public void run() {
            LeSearch.getInstance().finishSearch();
        }
    };

    private final SearchCallback scanCallback = new SearchCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onResult(SearchResult searchResult) {
            SearchListener l = listener;
            if (l != null) {
                l.onDeviceFound(searchResult);
            }
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onFinish() {
            // One scan is over: the next one starts, or the request is done.
            if (listener == null) {
                return;
            }
            if (scansLeft > 0) {
                nextScan();
            } else {
                SearchListener l = listener;
                listener = null;
                l.onFinish();
            }
        }
    };

    private BleSearchManager() {
    }

    public static BleSearchManager getInstance() {
        return INSTANCE;
    }

    public void startSearch(SearchRequest request, SearchListener listener) {
        if (this.listener != null) {
            stopSearch();
        }
        this.request = request;
        this.listener = listener;
        this.scansLeft = request.getScanTimes();
        listener.onStart();
        nextScan();
    }

    private void nextScan() {
        scansLeft--;
        LeSearch.getInstance().startSearch(scanCallback);
        handler.postDelayed(scanEnd, request.getScanDuration());
    }

    /** Ends the running request at once; its listener hears onCancel. */
    public void stopSearch() {
        handler.removeCallbacks(scanEnd);
        SearchListener l = listener;
        listener = null;
        LeSearch.getInstance().stopSearch();
        if (l != null) {
            l.onCancel();
        }
    }
}
