package com.mm.download.callback;

/**
 * Lifecycle callbacks for a single download, plus a progress step and byte counts.
 */
public interface DownloadStateListener {
    void onStart();

    void onPause();

    void onStop();

    void onComplete();

    void onProgressStep(int step);

    void onDataReceived(long fileDownloadSize, long fileSizeMax, int step);
}
