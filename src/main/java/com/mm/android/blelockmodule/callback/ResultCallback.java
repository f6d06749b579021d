package com.mm.android.blelockmodule.callback;

/**
 * One-value callback of the lock screens: an unlock outcome, a countdown tick.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
