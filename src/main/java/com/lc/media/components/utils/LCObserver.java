/*
 * Receives a change from an LCObservable together with an arbitrary data object.
 */
package com.lc.media.components.utils;

public interface LCObserver {
    void onChanged(LCObservable observable, Object data);
}
