/*
 * Adapts two SDK download listener interfaces onto four abstract events: onFinish, onError,
 * onProgress and onWaiting. Download position calls arrive in invoke, received data arrives in
 * onDownloadReceiveData, and state codes arrive in onDownloadState, which classifies each code by
 * its source type. Subclasses implement only the four events.
 */
package com.mm.download.logic;

import android.text.TextUtils;

import com.company.NetSDK.CB_fTimeDownLoadPosCallBack;
import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.lorreno.lcsdk.LCSDK_DownloadListener;
import com.mm.android.mobilecommon.utils.ErrorUtils;
import com.mm.android.mobilecommon.utils.EventPoster;
import com.mm.android.mobilecommon.utils.LogUtils;

/**
 * @Description: 下载相关操作
 */

public abstract class RecordDownloadCallback implements LCSDK_DownloadListener, CB_fTimeDownLoadPosCallBack {
    public abstract void onError();

    public abstract void onFinish();

    public abstract void onProgress(long fileState, long progressDelta, long fileSize);

    public abstract void onWaiting(int code);

    /**
     * A code counts only together with its own source type: "2" completes only when sourceType is
     * 1, and "2" with sourceType 0 matches neither this nor isPendingCode, so it is ignored.
     */
    private boolean isCompletedCode(String errorCode, int sourceType) {
        return (TextUtils.equals(errorCode, "2") && sourceType == 1) || (TextUtils.equals(errorCode, "5") && sourceType == 0) || (TextUtils.equals(errorCode, "2000") && sourceType == 5) || (TextUtils.equals(errorCode, "1") && sourceType == 3);
    }

    private boolean isPendingCode(String errorCode,int sourceType) {
        return ((TextUtils.equals(errorCode, "7") || TextUtils.equals(errorCode, "3")) && sourceType == 0) || ((TextUtils.equals(errorCode, "1000005") || TextUtils.equals(errorCode, "401000")) && sourceType == 5) || ((TextUtils.equals(errorCode, "11") || TextUtils.equals(errorCode, "14") || TextUtils.equals(errorCode, "15")) && sourceType == 1);
    }

    @Override
    public void invoke(long callbackId, int selector, int pauseFlag, int errno, NET_RECORDFILE_INFO fileInfo) {
        LogUtils.log("record-download", "invoke(DownLoadCallback.java:69)------->>finishSize:" + pauseFlag + " dwTotalSize:: " + selector);
        // The values -1 and -2 mark finish and error. Any other value is passed on as
        // progressDelta, with selector as the file size and fileState set to -1.
        if (pauseFlag == -1) {
            onFinish();
        } else if (pauseFlag == -2) {
            onError();
        } else {
            // Sizes are widened to long before being scaled from KB to bytes. Example: 2048 KB
            // becomes 2097152.
            onProgress(-1, (long) pauseFlag * 1024, (long) selector * 1024);
        }
    }

    @Override
    public void onDownloadReceiveData(int type, int length) {
        // The received length goes into the first slot and -1 into the other two, which is the
        // reverse of the slots invoke uses.
        onProgress((long) length, -1, -1);
    }

    @Override
    public void onDownloadState(int type, String errorCode, int sourceType) {
        LogUtils.log("record-download", "onDownloadState(DownLoadCallback.java:66)------->>index=" + type + "    code=" + errorCode + "   resultSource=" + sourceType);
        // Completion is checked before pending codes, and every pending code is a numeric string,
        // so parseInt cannot fail there. Under sourceType 99 a known error tip is shown as a toast
        // instead of calling onError, and unmatched codes from any other source type trigger
        // nothing.
        if (isCompletedCode(errorCode, sourceType)) {
            LogUtils.log("record-download", "onDownloadState(DownLoadCallback.java:68)------->>index=" + type + "  下载完成！");
            onFinish();
        } else if (isPendingCode(errorCode, sourceType)) {
            onWaiting(Integer.parseInt(errorCode));
        } else if (sourceType == 99) {
            if (ErrorUtils.hasErrorTip(errorCode)) {
                EventPoster.postToast(ErrorUtils.getErrorTip(errorCode));
            } else {
                onError();
            }
        }
    }
}
