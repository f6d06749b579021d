/*
 * Drives one record download through LCSDK_Download and reports its life cycle to a
 * WorkerCallback. onResume schedules a 30-second watchdog on a Timer shared by all workers, then
 * startDownload picks one of four SDK calls: device IP record, public cloud, LAN device record
 * (when the task has iotDevInfo) or WAN device record. SDK events arrive in DownloadListener2,
 * which updates the task's sizes, percent and state and forwards them, with onFinish leading to
 * markFinished. The task state is shared by every path: 3 makes later progress be ignored and ends
 * the watchdog, and 1 blocks a second completion report.
 */
package com.mm.download.logic

import android.os.Handler
import android.text.TextUtils
import app.ellalia.EllaLiaManager
import com.lc.device.cache.BasicDeviceInfoCache
import com.lorreno.lcsdk.LCSDK_Download
import com.lorreno.lcsdk.LCSDK_StatusCode
import com.lorreno.lcsdk.LCSDK_StreamCloudParam
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.Md5Utils
import com.mm.base.play_commponent.ChannelCache
import com.mm.base.play_commponent.helper.UuidUtils
import com.mm.base.play_commponent.utils.RecordFileUtils
import com.mm.download.bean.DownloadTask
import com.mm.download.callback.TaskControlListener
import com.mm.download.utils.RecordDownloadHelper
import java.lang.ref.WeakReference
import java.util.Date
import java.util.Timer
import java.util.TimerTask

/**
 * When mHandler is given, it is where stopDownload runs after a cancel or a completion; without it
 * those two paths never stop the SDK.
 */
class ProcessDownloadWorker(
    private val callback: WorkerCallback<DownloadTask>?, private val mDownloadTask: DownloadTask,
    private val mHandler: Handler?
) : TaskControlListener {

    /**
     * Created lazily by obtainSdk and reused for every start and stop call of this worker.
     */
    private var sdk: LCSDK_Download? = null
    /**
     * Set by each progress event and cleared by the watchdog, so it tells whether progress arrived
     * since the last 30-second check.
     */
    private var progressReceived = false
    /**
     * Once true, onResume no longer starts the download; nothing in this class sets it back to
     * false.
     */
    private var cancelled = false
    private var listener: DownloadListener2? = null

    /**
     * The timer lives in the companion, so the first worker creates it and later workers reuse it
     * until cancelSharedTimer clears it.
     */
    init {
        if (sharedTimer == null) {
            sharedTimer = Timer()
        }
    }

    override fun onResume() {
        if (!cancelled) {
            val stateCheckTimer = StateCheckTimer(this@ProcessDownloadWorker)
            // The first check runs 30 seconds after resume and then every 30 seconds; it is
            // scheduled before the start, so an SDK that never reports progress is still caught.
            sharedTimer!!.schedule(stateCheckTimer, 30 * 1000, 30 * 1000)
            this@ProcessDownloadWorker.startDownload(mDownloadTask)
        }
    }

    /**
     * Unlike onCancel, this stops the download at once on the calling thread and removes the SDK
     * listener through a class-level call before reporting the task deleted. Setting state 3 first
     * makes any late progress event be ignored.
     */
    override fun onSuspend() {
        cancelled = true
        mDownloadTask.state = 3
        val downloader = obtainSdk()
        downloader.stopDownload(mDownloadTask.downloadIndex)
        LCSDK_Download.destroyListener()
        if (callback != null) {
            LogUtils.log(
                "record-download",
                "CallBack To manager delete"
            )
            callback.onDeleted(mDownloadTask)
        } else {
            LogUtils.log(
                "record-download",
                "deleteWork(ProcessDownloadWorker.java:320)------->>mListener == null"
            )
        }
    }

    /**
     * The cancel is reported before the stop is posted, so the callback runs before the SDK stops;
     * the stop is skipped when mHandler is null. Both DownloadListener2 and the watchdog call
     * this.
     */
    override fun onCancel() {
        cancelled = true
        callback?.onCancelled(mDownloadTask)
        mHandler?.let {
            mHandler.post(Runnable { obtainSdk().stopDownload(mDownloadTask.downloadIndex) })
        }
    }

    /**
     * Guarded by state 1 so a repeated finish event reports completion once; state becomes 1 only
     * when a callback exists.
     */
    private fun markFinished() {
        if (mDownloadTask.state != 1) {
            if (callback != null) {
                mDownloadTask.state = 1
                callback.onCompleted(mDownloadTask)
            }
            mHandler?.let {
                mHandler.post(Runnable { obtainSdk().stopDownload(mDownloadTask.downloadIndex) })
            }
        }
    }

    /**
     * The timeout and a listener are set through class-level calls when the instance is first
     * made; on the non-IP path startDownload sets them again with the listener field.
     */
    private fun obtainSdk(): LCSDK_Download {
        if (sdk == null) {
            sdk = LCSDK_Download()
            LCSDK_Download.setTimeOut(60)
            LCSDK_Download.setListener(DownloadListener2())
        }
        return sdk as LCSDK_Download
    }

    /**
     * Folds modes 1 and 2 into 1 and passes any other mode through: 2 gives 1, 3 gives 3.
     */
    private fun toEncryptMode(streamEncryModel: Int): Int {
        return if (streamEncryModel == 1 || streamEncryModel == 2) 1 else streamEncryModel
    }

    /**
     * A null task, a missing channel or a missing media config returns early, and then onStarted
     * is not reported.
     */
    private fun startDownload(downloadTask: DownloadTask?) {
        if (downloadTask == null) {
            return
        }
        listener = DownloadListener2()
        if (downloadTask.isIpRecord()) {
            // Task times are epoch milliseconds and the SDK call gets them divided by 1000, so
            // 90,500 ms becomes 90 s.
            val startTime = Date(mDownloadTask.startTime)
            val endTime = Date(mDownloadTask.endTime)
            var streamtype = LCSDK_StatusCode.STREAMMODE.STREAM_MAIN
            // Only a stream type equal to extra1, in any case, picks the first sub stream; an
            // empty or other value keeps the main stream.
            if (!TextUtils.isEmpty(downloadTask.streamType) && downloadTask.streamType.equals(
                    "extra1",
                    ignoreCase = true
                )
            ) {
                streamtype =
                    LCSDK_StatusCode.STREAMMODE.STREAM_SUB1
            }
            // The directories for the temporary file are made before the SDK is asked to write
            // there.
            RecordFileUtils.createDirectories(null, mDownloadTask.tmpFilePath)
            obtainSdk().startDownloadDHDevRecordFile(
                mDownloadTask.downloadIndex,
                mDownloadTask.loginSuccessHandle,
                mDownloadTask.tmpFilePath,
                mDownloadTask.channelIndex,
                streamtype,
                (startTime.time / 1000),
                (endTime.time / 1000),
                0
            )
        } else {
            // The product id comes from the cached device whose id matches the task serial,
            // ignoring case; with no match it stays empty and the channel key is built with an
            // empty product id.
            var productId = ""
            val de = BasicDeviceInfoCache.getAll()
            for (d in de) {
                val deviceId = d.deviceId
                if (!TextUtils.isEmpty(mDownloadTask.getmDeviceSN()) &&
                    mDownloadTask.getmDeviceSN().equals(deviceId, ignoreCase = true)
                ) {
                    productId = d.productId
                    break
                }
            }
            val channel = ChannelCache
                .getChannel(
                    UuidUtils.buildUuid(
                        mDownloadTask.getmDeviceSN(),
                        mDownloadTask.channelIndex.toString(),
                        productId
                    )
                )
                ?: return
            channel.mediaConfig ?: return
            LCSDK_Download.setTimeOut(60)
            LCSDK_Download.setListener(listener)
            RecordFileUtils.createDirectories(null, mDownloadTask.tmpFilePath)
            if (downloadTask.sourceType === DownloadTask.SourceType.PublicCloud) {  //公共云录像
                val param = LCSDK_StreamCloudParam()
                param.devicePid = productId
                // TCM support selects mode 3 for both encryption fields and for the mode argument
                // of the call below; otherwise every one of them is 1.
                val encryMode = if (channel.mediaConfig!!
                        .isSupportTCM()
                ) 3 else 1
                val encryModeTcm = if (channel.mediaConfig!!
                        .isSupportTCM()
                ) 3 else 1
                param.encryptMode_1 = encryMode
                param.encryptMode_2 = encryModeTcm
                LogUtils.log(
                    "record-download",
                    "start(ProcessDownloadWorker.java:249)------->>云录像开始下载index=" + mDownloadTask.downloadIndex
                )
                obtainSdk().startDownloadCloudRecordFile(
                    param,
                    mDownloadTask.downloadIndex,
                    mDownloadTask.getmDeviceSN(),
                    mDownloadTask.channelIndex,
                    downloadTask.recordId.toLong(),
                    downloadTask.sourceType.name,
                    mDownloadTask.region,
                    mDownloadTask.recordPath, 5,
                    mDownloadTask.tmpFilePath,
                    if (channel.mediaConfig!!
                            .isSupportTCM()
                    ) 3 else 1,
                    mDownloadTask.password,
                    RecordDownloadHelper.decodeRtspAuth(
                        channel.mediaConfig!!.deviceAccount,
                        mDownloadTask.getmDeviceSN()
                    ),
                    mDownloadTask.password
                )
            } else {
                // The auth token built from the task password is used only by the WAN call below.
                val md5 = Md5Utils.buildAuthToken(mDownloadTask.password)
                val devPassword = mDownloadTask.devicePassword

                if (mDownloadTask.iotDevInfo != null) {
                    RecordFileUtils.createDirectories(null, mDownloadTask.tmpFilePath)
                    val filePath = mDownloadTask.tmpFilePath
                    var customPassWord: String = mDownloadTask.password
                    // When the stored password equals the serial, the real one is queried from the
                    // password manager with the channel's encryption mode and device password;
                    // both must be non-null or the assertions throw.
                    if (mDownloadTask.password == mDownloadTask.getmDeviceSN()) {
                        customPassWord = EllaLiaManager.getPwdManager().queryPwd(
                            mDownloadTask.getmDeviceSN(), channel.mediaConfig?.streamEncryModel!!,
                            channel.mediaConfig?.devicePassword!!
                        )
                    }
                    val isSupport =
                        if (channel.mediaConfig?.isSupportPlaybackHttp() == true) 1 else 0
                    val recordIp: String?
                    val tls = channel.mediaConfig?.tls == true
                    val recordPath: String? = mDownloadTask.remoteFileName
                    val recordDevInfo = mDownloadTask.iotDevInfo
                    // The device address prefers IPv4, then IPv6, and falls back to an empty
                    // string.
                    if (!recordDevInfo.ipv4.isNullOrEmpty()) {
                        recordIp = recordDevInfo.ipv4
                    } else if (!recordDevInfo.ipv6.isNullOrEmpty()) {
                        recordIp = recordDevInfo.ipv6
                    } else {
                        recordIp = ""
                    }
                    LogUtils.log(
                        "record-download",
                        "start(ProcessDownloadWorker.kt:247)------->>设备录像局域网方式开始下载index = " + mDownloadTask.downloadIndex
                    )
                    // A null RTSP port on the device info falls back to 8086.
                    val port = mDownloadTask.iotDevInfo.devRtsp ?: 8086
                    obtainSdk().startDownLoadDeviceRecordV2(
                        mDownloadTask.downloadIndex,
                        mDownloadTask.getmDeviceSN(),
                        mDownloadTask.channelIndex,
                        recordPath,
                        filePath,
                        3,
                        customPassWord,
                        tls,
                        "admin",
                        customPassWord,
                        isSupport,
                        recordIp, port
                    );
                } else {
                    LogUtils.log(
                        "record-download",
                        "start(ProcessDownloadWorker.kt:256)------->>设备录像广域网方式开始下载index = " + mDownloadTask.downloadIndex
                    )
                    // The WAN call gets the folded encryption mode, so a stream mode of 2 is sent
                    // as 1.
                    obtainSdk().startDownLoadDeviceRecord(
                        mDownloadTask.downloadIndex, mDownloadTask.getmDeviceSN(), mDownloadTask.channelIndex,
                        downloadTask.remoteFileName, mDownloadTask.tmpFilePath,
                        toEncryptMode(channel.mediaConfig!!.streamEncryModel), md5,
                        channel.mediaConfig!!.tls,
                        RecordDownloadHelper.decodeRtspAuth(
                            channel.mediaConfig!!.deviceAccount,
                            mDownloadTask.getmDeviceSN()
                        ), devPassword, productId,
                        if (channel.mediaConfig!!.isSupportPlaybackHttp()) 1 else 0
                    )
                }
            }
        }
        // Reported once the SDK start call has returned.
        if (callback != null) {
            callback.onStarted(mDownloadTask)
        }
    }

    /**
     * Events a worker sends to its owner; each one carries the same task object, whose fields
     * already hold the new state.
     */
    interface WorkerCallback<T> {
        fun onProgress(task: T, finishSize: Long, totalSize: Long, errorCode: Int)

        fun onError(task: T, errorCode: Int)

        fun onCancelled(task: T)

        fun onDeleted(task: T)

        fun onCompleted(task: T)

        fun onStarted(task: T)
    }

    /**
     * Receives SDK events for this worker's task; the error and progress handlers change the task
     * only when a callback exists.
     */
    inner class DownloadListener2 : RecordDownloadCallback() {
        /**
         * A plain error marks state 3 and cancels without calling onError.
         */
        override fun onError() {
            if (callback != null) {
                mDownloadTask.state = 3
                this@ProcessDownloadWorker.onCancel()
            }
        }

        /**
         * The message id is stored as the error code and reported through onError before
         * cancelling, so the owner receives both onError and onCancelled.
         */
        override fun onWaiting(msgId: Int) {
            if (callback != null) {
                mDownloadTask.state = 3
                mDownloadTask.errorCode = msgId
                callback.onError(mDownloadTask, msgId)
                this@ProcessDownloadWorker.onCancel()
            }
        }

        override fun onProgress(receivedSize: Long, totalSize: Long, finishSize: Long) {
            // Set before the state check, so even an ignored event keeps the watchdog from
            // cancelling.
            progressReceived = true
            if (callback != null && mDownloadTask.state != 3) {
                // receivedSize is added up as a delta; the finishSize argument from the SDK is not
                // read.
                mDownloadTask.finishSize += receivedSize;
                mDownloadTask.state = 0;
                var pct: Float
                if (mDownloadTask.totalSize > 0) {
                    // Both sizes are Long, so the finished size is converted to Float first to keep
                    // the fraction: 40/100 gives 0.4.
                    pct = mDownloadTask.finishSize.toFloat() / mDownloadTask.totalSize.toFloat();
                    LogUtils.log("record-download", "downLoadProgress(ProcessDownloadWorker.java:167)------->>$pct");
                } else {
                    // Without a known total, the percent is set to 99 rather than a ratio.
                    pct = 99f;
                    LogUtils.log("record-download", "downLoadProgress(ProcessDownloadWorker.java:185)------->>文件大小异常=" + mDownloadTask.totalSize);
                }
                mDownloadTask.percent = pct
                // -1 is passed as the error code for ordinary progress.
                callback.onProgress(mDownloadTask, mDownloadTask.finishSize, mDownloadTask.totalSize, -1)
            }
        }

        override fun onFinish() {
            markFinished()
        }
    }

    /**
     * Holds the worker weakly so a scheduled check does not keep a finished worker alive; the task
     * cancels itself once the worker is gone.
     */
    class StateCheckTimer(worker: ProcessDownloadWorker) : TimerTask() {
        private val workerReference: WeakReference<ProcessDownloadWorker?>

        init {
            this.workerReference = WeakReference<ProcessDownloadWorker?>(worker)
        }

        override fun run() {
            val w: ProcessDownloadWorker? = workerReference.get()
            if (w != null) {
                val state = w.mDownloadTask.state
                // Only states 0 and 2 are watched. Progress at 10 s sets the flag, the 30 s check
                // clears it, and with no progress by 60 s the worker is cancelled and the checks
                // stop.
                if (state == 0 || state == 2) {
                    if (!w.progressReceived) {
                        w.onCancel()
                        cancel()
                    } else {
                        w.progressReceived = false
                    }
                } else {
                    // Any other state, such as 1 or 3, ends the checks.
                    cancel()
                }
            } else {
                cancel()
            }
        }
    }

    companion object {
        private var sharedTimer: Timer? = null

        /**
         * A cancelled Timer drops its scheduled tasks and accepts no new ones, so it is cleared
         * here and the next worker's init creates a fresh one.
         */
        fun cancelSharedTimer() {
            if (sharedTimer != null) {
                sharedTimer!!.cancel()
                sharedTimer = null
            }
        }
    }

}
