package com.mm.download.callback;

/**
 * State callbacks for a single download as ProcessDownloadManager reports them: started,
 * finished, stopped (cancelled), deleted, failed with an error code, and bytes received.
 */
public interface DownloadStateListener {
    void onDeleted();

    void onFinished();

    void onStop();

    void onStarted();

    void onFailed(int errorCode);

    void onDataReceived(long fileDownloadSize, long fileSizeMax, int step);
}
