package com.mm.android.iot_play_module.dialog;

import com.mm.base.play_commponent.cache.StreamClarity;

import kotlin.j;

/**********************************************
 **@desc 码流选择回调
 ***********************************************/
@j
public interface StreamClarityListener {
    /**
     * Called with the stream clarity that was chosen.
     */
    void onClarityChanged(StreamClarity stream);
}
