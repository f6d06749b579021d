/*
 * Adapts the SDK conversion listener to two abstract hooks, passing progress values and error
 * codes through unchanged.
 */
package com.mm.android.iot_play_module.export.convert;

import com.lorreno.lcsdk.LCSDK_ConvertListener;

public abstract class ConvertCallback implements LCSDK_ConvertListener {
    @Override
    public void onConvertProgress(int progress) {
        handleProgress(progress);
    }

    @Override
    public void onConvertError(int errorCode) {
        handleError(errorCode);
    }

    public abstract void handleProgress(int progress);

    public abstract void handleError(int errorCode);
}
