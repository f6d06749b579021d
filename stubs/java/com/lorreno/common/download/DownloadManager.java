// Stand-in for the media SDK's com.lorreno.common.download.DownloadManager, the native record
// downloader (RTSP/HLS/HTTP/device). There is no stream to fetch here: every start writes a small
// file at its path (making its folder) and, posted to the main thread (the SDK calls back on a
// thread of its own), its listener hears the bytes written (onDownloadReceiveData) and then the
// completion code of the start's source (onDownloadState): RTSP "5" in group 0, HLS "2" in group 1
// (a cloud address not rtsp), device HTTP "2000" in group 5, device record file "1" in group 3.
// A start whose file cannot be written reports failure (false); stopDownload stops a start not
// yet done. Only the calls the app makes.
package com.lorreno.common.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager {
    private static DownloadListener listener;
    private static final Set<Integer> running = ConcurrentHashMap.newKeySet();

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
        boolean rtsp = url.startsWith("rtsp");
        return download(index, filePath, rtsp ? "5" : "2", rtsp ? 0 : 1);
    }

    public static boolean startDownloadLocal(int index, String filePath, String url, String userName,
                                             String password, String deviceSn, int encryptMode, String psk,
                                             int offset, int speed, boolean isTls, float scale) {
        return download(index, filePath, "5", 0);
    }

    public static boolean startDownloadHttp(int index, String filePath, String url, String userName,
                                            String password, String deviceSn, int encryptMode, String psk,
                                            int offset, int speed, boolean isTls, float scale, boolean merge) {
        return download(index, filePath, "2000", 5);
    }

    public static boolean startDownloadDHDevRecordFile(int index, String filePath, String handle, int channelId,
                                                       int streamMode, long startTime, long endTime,
                                                       int recordType, int speed) {
        return download(index, filePath, "1", 3);
    }

    public static boolean stopDownload(int index) {
        return running.remove(index);
    }

    /** Writes a small file at filePath (and its folder); the listener then hears it and its done code. */
    private static boolean download(int index, String filePath, String doneCode, int source) {
        byte[] data = new byte[1024];
        new File(filePath).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            out.write(data);
        } catch (IOException e) {
            return false;
        }
        running.add(index);
        new Handler(Looper.getMainLooper()).post(() -> {
            DownloadListener l = listener;
            if (running.remove(index) && l != null) {
                l.onDownloadReceiveData(index, data.length);
                l.onDownloadState(index, doneCode, source);
            }
        });
        return true;
    }
}
