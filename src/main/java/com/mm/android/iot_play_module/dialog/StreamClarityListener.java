/*
 * Declares one callback taking a StreamClarity, with the same signature as StreamClarityCallback's
 * method.
 */
package com.mm.android.iot_play_module.dialog;

import com.mm.base.play_commponent.cache.StreamClarity;


/**********************************************
 **@desc 码流选择回调
 ***********************************************/
public interface StreamClarityListener {
    void onClarityChanged(StreamClarity stream);
}
