/*
 * Declares one callback method that is handed the changed StreamClarity.
 */
package com.mm.android.iot_play_module.dialog;

import com.mm.base.play_commponent.cache.StreamClarity;


public interface StreamClarityCallback {

    // 码流选择回调
    void onClarityChanged(StreamClarity streamClarity);
}
