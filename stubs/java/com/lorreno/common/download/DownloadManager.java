// Stand-in for the media SDK's com.lorreno.common.download.DownloadManager, the native record
// downloader (RTSP/HLS/HTTP/device). The native engine is not available here: the listener is
// kept, and every start reports failure (false) the way the SDK does when it cannot start.
// Only the calls the app makes.
package com.lorreno.common.download;

public class DownloadManager {
    private static DownloadListener listener;

    public static boolean setListener(DownloadListener downloadListener) {
        listener = downloadListener;
        return true;
    }

    public static void destroyListener() {
        listener = null;
    }

    public static boolean startDownload(int index, String filePath, String url, String host, int hlsType,
                                        int encryptMode, String psk, int speed, int timeout, String extra,
                                        String token, String deviceSn, String userName, String password) {
        return false;
    }

    public static boolean startDownloadLocal(int index, String filePath, String url, String userName,
                                             String password, String deviceSn, int encryptMode, String psk,
                                             int offset, int speed, boolean isTls, float scale) {
        return false;
    }

    public static boolean startDownloadHttp(int index, String filePath, String url, String userName,
                                            String password, String deviceSn, int encryptMode, String psk,
                                            int offset, int speed, boolean isTls, float scale, boolean merge) {
        return false;
    }

    public static boolean startDownloadDHDevRecordFile(int index, String filePath, String handle, int channelId,
                                                       int streamMode, long startTime, long endTime,
                                                       int recordType, int speed) {
        return false;
    }

    public static boolean stopDownload(int index) {
        return false;
    }
}
