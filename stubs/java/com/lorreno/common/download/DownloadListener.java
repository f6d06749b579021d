// Stand-in for the media SDK's com.lorreno.common.download.DownloadListener, the callback of its
// native record downloader; only the callbacks the app implements.
package com.lorreno.common.download;

public interface DownloadListener {
    void onDownloadReceiveData(int index, int length);

    void onDownloadState(int index, String code, int resultSource);
}
