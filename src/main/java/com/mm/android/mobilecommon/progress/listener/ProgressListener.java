/*
 * Callback receiving bytes transferred so far, the total length, and a completion flag.
 */
package com.mm.android.mobilecommon.progress.listener;

public interface ProgressListener {
    void onProgress(long currentBytes, long contentLength, boolean done);
}
