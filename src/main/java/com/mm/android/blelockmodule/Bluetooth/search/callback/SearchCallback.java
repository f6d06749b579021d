/*
 * Receives the start, stop, finish and per-device result events of a Bluetooth search.
 */
package com.mm.android.blelockmodule.Bluetooth.search.callback;

import com.mm.android.blelockmodule.Bluetooth.search.SearchResult;

public interface SearchCallback {
    void onFinish();

    void onResult(SearchResult searchResult);

    void onStart();

    void onStop();
}
