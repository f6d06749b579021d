/*
 * Declares the same four search events as SearchCallback: start, stop, finish and each result.
 */
package com.mm.android.blelockmodule.Bluetooth.search.callback;

import com.mm.android.blelockmodule.Bluetooth.search.SearchResult;

public interface SearchListener {
    void onFinish();

    void onStart();

    void onStop();

    void onResult(SearchResult result);
}
