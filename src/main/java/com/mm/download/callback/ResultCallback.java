/*
 * Receives a query's results as a list of T.
 */
package com.mm.download.callback;

import java.util.List;

public interface ResultCallback<T> {
    void onResult(List<T> resultData);
}
