/*
 * Receives download progress per URL in bytes and reports how fine-grained, as a percentage,
 * updates should be.
 */
package com.mm.android.react.fastimage;

public interface FastImageProgressListener {
    void onProgress(String url, long bytesRead, long expectedLength);

    float getGranularityPercentage();
}
