/*
 * Callback through which DeviceLogManager.downloadErrorLogs reports byte progress or an error
 * number.
 */
package com.mm.android.devicelogmodule.manager;

public interface CollectProgressCallback {

    void onFailed(int errno);

    void onProgress(long offset, long readSize, long totalSize, boolean isFinish);


}
