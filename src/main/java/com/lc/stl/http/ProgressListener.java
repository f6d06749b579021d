/*
 * Callback that receives progress as a current value against a maximum.
 */
package com.lc.stl.http;

public interface ProgressListener {

    void onProgress(int progress, int max);
}
