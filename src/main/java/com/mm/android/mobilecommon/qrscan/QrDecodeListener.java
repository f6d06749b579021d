/*
 * Callback for a still-image scan: either a decoded result or a failure.
 */
package com.mm.android.mobilecommon.qrscan;

import com.google.zxing.Result;

public interface QrDecodeListener {
    void onResult(Result result);
    void onFailure();
}
