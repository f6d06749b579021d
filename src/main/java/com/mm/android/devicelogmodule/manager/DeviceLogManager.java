/*
 * Collects a device's debug-info log and network packet capture through the NetSDK, then downloads
 * the device-side files to local storage in pieces. startCollecting enables debug-info
 * redirection, clears any earlier local redirection, attaches a debug-info callback and, unless
 * the device already reports a sniffer with a nonzero ID, attaches and starts one. Both callbacks
 * append incoming bytes to files in the offline log directory. downloadErrorLogs queries the
 * device's debug-info files and sniffer file, sums their sizes and downloads each through
 * downloadFile2 while reporting cumulative progress. stopCollecting undoes the setup, and the
 * volatile isCancel and isDetach flags let cancelDownload and abortCollecting stop piece loops and
 * callback writes from another thread.
 */
package com.mm.android.devicelogmodule.manager;

import com.company.NetSDK.CB_fAttachSniffer;
import com.company.NetSDK.CB_fDebugInfoCallBack;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_CFG_DEBUGINFO_REDIR_INFO;
import com.company.NetSDK.NET_DBGINFO_FILEINFO;
import com.company.NetSDK.NET_IN_ATTACH_DBGINFO;
import com.company.NetSDK.NET_IN_ATTACH_SNIFFER;
import com.company.NetSDK.NET_IN_DBGINFO_CANCEL_REDIR_LOCAL;
import com.company.NetSDK.NET_IN_DBGINFO_GET_INFO;
import com.company.NetSDK.NET_IN_DOWNLOAD_PIECE_FILE;
import com.company.NetSDK.NET_OUT_ATTACH_DBGINFO;
import com.company.NetSDK.NET_OUT_ATTACH_SNIFFER;
import com.company.NetSDK.NET_OUT_DBGINFO_CANCEL_REDIR_LOCAL;
import com.company.NetSDK.NET_OUT_DBGINFO_GET_INFO;
import com.company.NetSDK.NET_OUT_DOWNLOAD_PIECE_FILE;
import com.company.NetSDK.SDK_IN_GET_SNIFFER_INFO;
import com.company.NetSDK.SDK_IN_START_SNIFFER;
import com.company.NetSDK.SDK_OUT_GET_SNIFFER_INFO;
import com.company.NetSDK.SDK_OUT_START_SNIFFER;
import com.company.NetSDK.SDK_SNIFFER_INFO;
import com.mm.android.devicelogmodule.helper.DeviceLogHelper;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class DeviceLogManager {

    /**
     * Checked before the download starts and before each piece in downloadFile2. It is set by
     * cancelDownload and abortCollecting and cleared at the start of every download run that has
     * files. It is volatile so a loop running on another thread sees the change.
     */
    private volatile boolean isCancel = false;
    /**
     * When true, both SDK callbacks drop their data instead of appending it. startCollecting
     * clears it, and stopCollecting and abortCollecting set it.
     */
    private volatile boolean isDetach = false;
    /**
     * The three handles hold zero when nothing was obtained, and the detach and stop methods treat
     * zero as nothing to release.
     */
    private long debugInfoHandle;
    private long attachSnifferHandle;
    private long startSnifferHandle; //开始抓包句柄

    /**
     * 开始抓取日志和包
     * @return 成功还是失败
     */
    public boolean startCollecting() {
        // Cleared before any callback is registered so that the callbacks attached below actually
        // write.
        isDetach = false;
        File addingDeviceLogPath = new File(DeviceLogHelper.getOfflineLogDir());
        if (!addingDeviceLogPath.exists()) {
            addingDeviceLogPath.mkdirs();
        }
        // Old local files are deleted because saveToFile only appends, so data from an earlier
        // session would otherwise be mixed in.
        File file = new File(addingDeviceLogPath, "DebugInfo.log");
        if (file.exists()) {
            file.delete();
        }
        file = new File(addingDeviceLogPath, "Sniffer.pcap");
        if (file.exists()) {
            file.delete();
        }
        // Order matters: redirection is enabled, local redirection is reset, and only then is the
        // callback attached. A failure in any of these returns false before anything is attached.
        if (!setDebugInfoRedirectEnable2(true)) {
            return false;
        }
        if (!prepareOfflineDebugInfo()) {
            return false;
        }
        debugInfoHandle = attachDebugInfo();
        if (debugInfoHandle == 0L) {
            LogUtils.log("29217", "startCollectOfflineDebugInfo(DeviceLogManager.java:122)------->>" + INetSDK.GetLastError());
            INetSDK.GetLastError();
            return false;
        }
        // Sniffer problems are only logged; once debug info is attached the method still returns
        // true. If a sniffer already exists, no new handles are taken and the old handle values
        // stay in the fields.
        SDK_SNIFFER_INFO sniffer_info = getSnifferInfo2();
        if (sniffer_info != null && sniffer_info.nSnifferID != 0) {
            LogUtils.log("29217", "startCollectOfflineDebugInfo(DeviceLogManager.java:142)------->>" + sniffer_info.nSnifferID);
        } else {
            attachSnifferHandle = attachSniffer();
            if (attachSnifferHandle != 0) {
                startSnifferHandle = startSniffer();
                if (startSnifferHandle == 0) {
                    LogUtils.log("29217", "startCollectOfflineDebugInfo(DeviceLogManager.java:139)------->>" + INetSDK.GetLastError());
                }
            } else {
                LogUtils.log("29217", "startCollectOfflineDebugInfo(DeviceLogManager.java:142)------->>" + INetSDK.GetLastError());
            }

        }
        return true;
    }

    /**
     * 下载抓取到的日志和包
     * @param listener 下载监听
     */
    public void downloadErrorLogs(CollectProgressCallback listener) {
        NET_DBGINFO_FILEINFO[] file_fileinfos = getDebugInfoFiles();
        SDK_SNIFFER_INFO snifferInfo = getSnifferInfo2();
        // totalSize is the first sniffer file's size plus every debug file's size. For example, a
        // 2000-byte capture with debug files of 1000 and 3000 bytes gives 6000, which is then
        // passed to the listener as the overall total.
        int totalSize = 0;
        if (snifferInfo != null && snifferInfo.szPathEx != null && snifferInfo.szPathEx.length > 0 && snifferInfo.nFileSize[0] > 0) {
            totalSize = snifferInfo.nFileSize[0]; //抓包文件
        }
        if (file_fileinfos != null && file_fileinfos.length > 0) {
            for (int i = 0; i < file_fileinfos.length; i++) {
                totalSize = totalSize + file_fileinfos[i].nFileSize;
            }
        }
        final int finalTotalSize = totalSize;
        // At least one debug file is required. With only a sniffer file, or a total of zero, the
        // listener gets onFailed(-1) instead.
        if (file_fileinfos != null && file_fileinfos.length > 0 && finalTotalSize != 0) {
            isCancel = false;
            // Only regular files in the adding-log directory are removed, leaving subdirectories,
            // because downloadFile2 appends to existing files.
            File addingDeviceLogPath = new File(DeviceLogHelper.getAddingLogDir());
            if (addingDeviceLogPath.exists()) {
                File[] footMatFiles = addingDeviceLogPath.listFiles();
                if (footMatFiles != null) {
                    List<File> listEllipsoidFiles = Arrays.asList(footMatFiles);
                    Iterator<File> ellipsoidFile = listEllipsoidFiles.iterator();
                    while (ellipsoidFile.hasNext()) {
                        File file = ellipsoidFile.next();
                        if (file.isFile()) {
                            file.delete();
                        }
                    }
                }
            }
            // A one-element array is used because the anonymous callbacks need an effectively
            // final reference to a running total they can update.
            final long[] downloadSize = new long[1];
            downloadSize[0] = 0;
            for (int i = 0; i < file_fileinfos.length; i++) {
                LogUtils.log("29217", "downloadDeviceErrorLog(DeviceLogManager.java:192)------->>start download debug info log=" + (i + 1) + "    fileSize=" + file_fileinfos[i].nFileSize);
                if (file_fileinfos[i].nFileSize > 0) {
                    // Debug file i is saved as i followed by DebugInfo.log, so the first becomes
                    // 0DebugInfo.log. Zero-size files are skipped. A failure returns at once, so
                    // later debug files and the sniffer file are not fetched.
                    if (!downloadFile2(file_fileinfos[i].szFilePath, file_fileinfos[i].nFileSize, DeviceLogHelper.getAddingLogDir(), i + "DebugInfo.log", new CollectProgressCallback() {
                        @Override
                        public void onProgress(long current, long total, long fileSize, boolean isfinsh) {
                            // Each piece adds its length to the shared total. With a total of
                            // 6000, the piece that brings downloadSize to 6000 is the one reported
                            // as finished.
                            downloadSize[0] = downloadSize[0] + current;
                            if (null != listener) {
                                listener.onProgress(current, downloadSize[0], finalTotalSize, downloadSize[0] == finalTotalSize);
                            }
                        }

                        @Override
                        public void onFailed(int errorCode) {
                            if (null != listener) {
                                listener.onFailed(errorCode);
                            }
                        }
                    })) return; //下载失败
                }
            }
            // The sniffer file is fetched last. Its boolean result is not used, so a failure
            // surfaces only through onFailed.
            if (snifferInfo != null && snifferInfo.szPathEx != null && snifferInfo.szPathEx.length > 0 && snifferInfo.nFileSize[0] > 0) {
                LogUtils.log("29217", "downloadDeviceErrorLog(DeviceLogManager.java:212)------->>start download sniffer file");
                downloadFile2(snifferInfo.szPathEx[0], snifferInfo.nFileSize[0], DeviceLogHelper.getAddingLogDir(), "Sniffer.pcap", new CollectProgressCallback() {
                    @Override
                    public void onProgress(long current, long total, long fileSize, boolean isfinsh) {
                        downloadSize[0] = downloadSize[0] + current;
                        if (null != listener) {
                            listener.onProgress(current, downloadSize[0], finalTotalSize, downloadSize[0] == finalTotalSize);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        if (null != listener) {
                            listener.onFailed(errorCode);
                        }
                    }
                });
            }
        } else {
            if (null != listener) {
                listener.onFailed(-1);
            }
        }
    }

    /**
     * 停止日志的抓取和相关任务
     */
    public void stopCollecting() {
        // The redirect is disabled first, then debug info is detached, and the sniffer is stopped
        // before it is detached. isDetach is set last, so callbacks that arrive before then can
        // still append data.
        setDebugInfoRedirectEnable2(false);
        detachDebugInfo();
        stopSniffer();
        detachSniffer();
        isDetach = true;
    }

    /**
     * 取消下载任务
     */
    public void cancelDownload() {
        // Takes effect at the next check in downloadFile2; a piece request already running
        // finishes first.
        isCancel = true;
    }

    /**
     * 停止日志抓取任务
     */
    public void abortCollecting() {
        // Makes no SDK calls. Any attached callbacks stay registered but drop their data, and
        // downloads stop at their next check.
        isCancel = true;
        isDetach = true;
    }

    /**
     * Returns the SDK attach handle, which startCollecting treats as a failure when it is zero.
     * The callback appends every delivered buffer to DebugInfo.log in the offline directory unless
     * isDetach is set.
     */
    private long attachDebugInfo() {
        NET_IN_ATTACH_DBGINFO inParam = new NET_IN_ATTACH_DBGINFO();
        NET_OUT_ATTACH_DBGINFO outParam = new NET_OUT_ATTACH_DBGINFO();
        inParam.emLevel = 6;
        inParam.pCallBack = new CB_fDebugInfoCallBack() {
            @Override
            public void invoke(long lAttachHandle, byte[] pBuf, int nSize) {
                if (isDetach) {
                    return;
                }
                saveToFile(pBuf, DeviceLogHelper.getOfflineLogDir(), "DebugInfo.log");
            }
        };
        return NetSdkHelper.attachDebugInfo(inParam, outParam);
    }

    /**
     * A zero handle reports success without calling the SDK.
     */
    private boolean detachDebugInfo() {
        if (debugInfoHandle == 0) {
            return true;
        }
        return INetSDK.DetachDebugInfo(debugInfoHandle);
    }

    /**
     * Same pattern as attachDebugInfo, but the captured packets go to Sniffer.pcap.
     */
    private long attachSniffer() {
        NET_IN_ATTACH_SNIFFER inParam = new NET_IN_ATTACH_SNIFFER();
        NET_OUT_ATTACH_SNIFFER output = new NET_OUT_ATTACH_SNIFFER();

        inParam.cbSniffer = new CB_fAttachSniffer() {

            @Override
            public void invoke(long lAttachHandle, byte[] pBuffer, int dwBufSize) {
                if (isDetach) {
                    return;
                }
                saveToFile(pBuffer, DeviceLogHelper.getOfflineLogDir(), "Sniffer.pcap");
            }
        };
        return NetSdkHelper.attachSniffer(inParam, output);
    }

    private boolean detachSniffer() {
        if (attachSnifferHandle == 0) {
            return true;
        }
        return INetSDK.DetachSniffer(attachSnifferHandle);
    }

    private long startSniffer() {
        SDK_IN_START_SNIFFER inParam = new SDK_IN_START_SNIFFER();
        SDK_OUT_START_SNIFFER outParam = new SDK_OUT_START_SNIFFER();
        // The interface name is copied into a zeroed 16-byte array, so the bytes after it stay
        // zero.
        inParam.pszNetInterface = new byte[16];
        System.arraycopy("eth0".getBytes(), 0, inParam.pszNetInterface, 0, "eth0".getBytes().length);
        inParam.nCaptureTime = 10;
        inParam.nSaveType = 1;

        return NetSdkHelper.startSniffer(inParam, outParam);
    }

    private boolean stopSniffer() {
        if (startSnifferHandle == 0) {
            return true;
        }
        // Stopping needs the login handle from DeviceLogModel as well as the handle returned by
        // startSniffer.
        return INetSDK.StopSniffer(DeviceLogModel.getInstance().getDeviceLogParams().getLoginSuccessHandle(), startSnifferHandle);
    }

    /**
     * Returns false if the query or the cancel call fails. When the reported status is not 1, the
     * local redirect is cancelled and the thread sleeps for one second before returning. An
     * interruption during that sleep is only printed.
     */
    private boolean prepareOfflineDebugInfo() {
        NET_IN_DBGINFO_GET_INFO inParamQuery = new NET_IN_DBGINFO_GET_INFO();
        NET_OUT_DBGINFO_GET_INFO outParamQuery = new NET_OUT_DBGINFO_GET_INFO();
        // operate type 2: query local redirect info
        boolean ret = NetSdkHelper.operateDebugInfo(2, inParamQuery, outParamQuery);
        if (!ret) {
            LogUtils.log("29217", "startCollectOfflineDebugInfo(DeviceLogManager.java:88)------->>" + INetSDK.GetLastError());
            return false;
        }
        if (outParamQuery.emStatus != 1) {
            NET_IN_DBGINFO_CANCEL_REDIR_LOCAL inParamCancel = new NET_IN_DBGINFO_CANCEL_REDIR_LOCAL();
            NET_OUT_DBGINFO_CANCEL_REDIR_LOCAL outParamCancel = new NET_OUT_DBGINFO_CANCEL_REDIR_LOCAL();
            // operate type 1: cancel local redirect
            ret = NetSdkHelper.operateDebugInfo(1, inParamCancel, outParamCancel);
            if (!ret) {
                LogUtils.log("29217", "startCollectOfflineDebugInfo(DeviceLogManager.java:93)------->>" + INetSDK.GetLastError());
                return false;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Reads the config, then writes it back only when bEnable differs, so a matching value costs
     * one SDK call. It returns false if either the read or the write fails.
     */
    private boolean setDebugInfoRedirectEnable2(boolean bEnable) {
        NET_CFG_DEBUGINFO_REDIR_INFO redirInfo = new NET_CFG_DEBUGINFO_REDIR_INFO();
        // config type 21: debug info redirect
        boolean rv = NetSdkHelper.getConfig(21, -1, redirInfo, null);
        if (rv) {
            if (redirInfo.bEnable == bEnable) {
                return true;
            }
            redirInfo.bEnable = bEnable;
            rv = NetSdkHelper.setConfig(21, -1, redirInfo, null, null);
            if (!rv) {
                LogUtils.log("29217", "setDebugInfoRedirectEnable(DeviceLogManager.java:326)------->>" + INetSDK.GetLastError());
                return false;
            } else {
                return true;
            }
        } else {
            LogUtils.log("29217", "setDebugInfoRedirectEnable(DeviceLogManager.java:330)------->>" + INetSDK.GetLastError());
            return false;
        }
    }

    /**
     * The output structure is built for a single sniffer, and only the first entry is returned. It
     * returns null on query failure or when no sniffer is reported, and callers check for that
     * null.
     */
    private SDK_SNIFFER_INFO getSnifferInfo2() {
        SDK_IN_GET_SNIFFER_INFO stInParam = new SDK_IN_GET_SNIFFER_INFO();
        stInParam.pszNetInterface = new byte[64];
        System.arraycopy("eth0".getBytes(), 0, stInParam.pszNetInterface, 0, "eth0".getBytes().length);
        SDK_OUT_GET_SNIFFER_INFO info = new SDK_OUT_GET_SNIFFER_INFO(1);
        if (NetSdkHelper.getSnifferInfo(stInParam, info)) {
            if (info.pstuSniffers.length > 0) {
                return info.pstuSniffers[0];
            } else {
                LogUtils.log("29217", "getSnifferInfo(DeviceLogManager.java:372)------->>no file");
            }
        } else {
            LogUtils.log("29217", "getSnifferInfo(DeviceLogManager.java:374)------->>" + INetSDK.GetLastError());
        }
        return null;
    }

    /**
     * Only the first nRetFileCount entries of stuFile are kept. It returns null on failure or when
     * the count is zero, which downloadErrorLogs turns into onFailed(-1).
     */
    private NET_DBGINFO_FILEINFO[] getDebugInfoFiles() {
        NET_IN_DBGINFO_GET_INFO inParamQuery = new NET_IN_DBGINFO_GET_INFO();
        NET_OUT_DBGINFO_GET_INFO outParamQuery = new NET_OUT_DBGINFO_GET_INFO();
        boolean ret = NetSdkHelper.operateDebugInfo(2, inParamQuery, outParamQuery);
        if (ret) {
            if (outParamQuery.nRetFileCount > 0) {
                LogUtils.log("29217", "getDeviceDebugInfoFile(DeviceLogManager.java:298)------->>file count=" + outParamQuery.nRetFileCount);
                NET_DBGINFO_FILEINFO[] netDbgInfoFileInfos = Arrays.copyOf(outParamQuery.stuFile, outParamQuery.nRetFileCount);
                return netDbgInfoFileInfos;
            } else {
                LogUtils.log("29217", "getDeviceDebugInfoFile(DeviceLogManager.java:301)------->>no file");
            }
        } else {
            LogUtils.log("29217", "getDeviceDebugInfoFile(DeviceLogManager.java:303)------->>" + INetSDK.GetLastError());
        }
        return null;
    }


    /**
     * Returns true when every piece was written. It returns false, after calling onFailed, on an
     * SDK or write error, and returns false with no callback when cancelled before starting.
     */
    private boolean downloadFile2(byte[] sourceFilePath, int fileSize, String targetPath, String targetFileName, CollectProgressCallback progressEventListener) {
        if (isCancel) {
            return false;
        }
        // Piece size is a quarter of the file (at least 1 byte) below 512 KiB, otherwise a fixed
        // 512 KiB. For 100000 bytes that gives 25000-byte pieces, 4 in all; for 1200000 bytes it
        // gives 524288-byte pieces, 2 full plus a remainder, 3 in all.
        int length = fileSize < 512 * 1024 ? Math.max(fileSize / 4, 1) : 512 * 1024;
        LogUtils.log("29217", "downloadFile(DeviceLogManager.java:471)------->>download length=" + length);
        // For 1200000 bytes, the third piece starts at offset 1048576 and takes the remaining
        // 151424 bytes. For 3 bytes, length becomes 1, giving three 1-byte pieces. A size of 0
        // gives zero pieces, and the method returns true without downloading.
        int downloadCount = fileSize / length;
        int downloadAllCount = fileSize % length != 0 ? downloadCount + 1 : downloadCount; //包含不到一次下载长度的也算一次下载
        LogUtils.log("29217", "downloadFile(DeviceLogManager.java:467)------->>download count=" + downloadAllCount);
        int remainingCount = downloadAllCount;
        // Cancelling mid-file leaves the loop with no further callback, and the method reaches the
        // final return true.
        while (remainingCount > 0 && !isCancel) {
            LogUtils.log("29217", "downloadFile(DeviceLogManager.java:472)------->>current download count=" + remainingCount);
            // Offsets come from how many pieces are already done, so each piece starts where the
            // previous one ended.
            int offset = (downloadAllCount - remainingCount) * length;
            int needLength = 0;
            if (remainingCount == 1) { //最后一次下载
                needLength = fileSize - offset;
            } else {
                needLength = length;
            }
            NET_IN_DOWNLOAD_PIECE_FILE inParam = new NET_IN_DOWNLOAD_PIECE_FILE();
            inParam.nOffSet = offset;
            inParam.nNeedLength = needLength;
            System.arraycopy(sourceFilePath, 0, inParam.szFileName, 0, sourceFilePath.length);
            // The output buffer is sized to needLength, and its whole length is written to the
            // file.
            NET_OUT_DOWNLOAD_PIECE_FILE outParam = new NET_OUT_DOWNLOAD_PIECE_FILE(inParam.nNeedLength);
            boolean ret = NetSdkHelper.downloadPieceFile(inParam, outParam);
            if (ret) {
                FileOutputStream outStream = null;
                try {
                    File file = new File(targetPath);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File file1 = new File(file, targetFileName);
                    if (!file1.exists()) {
                        file1.createNewFile();
                    }
                    // The file is opened in append mode for each piece, and the pieces are
                    // requested in order, so the file grows in sequence.
                    outStream = new FileOutputStream(file1.getPath(), true);
                    outStream.write(outParam.szBuffer, 0, outParam.szBuffer.length);
                } catch (Exception e) {
                    LogUtils.log("29217", "downloadFile(DeviceLogManager.java:499)------->>save file error=" + e.toString());
                    e.printStackTrace();
                    ret = false;
                } finally {
                    if (outStream != null) {
                        try {
                            outStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // remainingCount drops only after a successful write. onProgress receives the
                // piece length, the bytes done so far, the file size, and whether the end has been
                // reached.
                if (ret) {
                    --remainingCount;
                    if (null != progressEventListener) {
                        progressEventListener.onProgress(needLength, offset + needLength, fileSize, offset + needLength == fileSize);
                    }
                } else {
                    // Local write failures report -1, while SDK download failures report
                    // INetSDK.GetLastError().
                    if (null != progressEventListener) {
                        progressEventListener.onFailed(-1);
                    }
                    return false;
                }
            } else {
                LogUtils.log("29217", "downloadFile(DeviceLogManager.java:521)------->>download file error=" + INetSDK.GetLastError());
                if (null != progressEventListener) {
                    progressEventListener.onFailed(INetSDK.GetLastError());
                }
                return false;
            }
        }
        return true;
    }


    /**
     * Creates the directory and file if needed, then appends the whole buffer. Exceptions are
     * printed and swallowed, so data from a failed write is dropped and the callback carries on.
     */
    private void saveToFile(byte[] pBuffer, String path, String name) {
        FileOutputStream fileOutputStream = null;
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            File file1 = new File(file, name);
            if (!file1.exists()) {
                file1.createNewFile();
            }
            fileOutputStream = new FileOutputStream(file1.getPath(), true);
            fileOutputStream.write(pBuffer, 0, pBuffer.length);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
