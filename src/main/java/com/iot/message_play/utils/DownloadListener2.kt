package com.iot.message_play.utils

import com.mm.download.bean.DownloadTask
import com.mm.download.callback.DownloadStateListener

/**
 * A record download's listener as RecordDownloader attaches it to its task: the download
 * manager's state calls arrive as the named download events below.
 */
abstract class DownloadListener2 : DownloadStateListener {

    var task: DownloadTask? = null

    abstract fun onDownloadStart()

    abstract fun onDownloadFinish()

    abstract fun onDownloadFail()

    abstract fun onDownloadDelete()

    abstract fun onError(errorCode: Int)

    abstract fun onProgress(finishedSize: Long, totalSize: Long, speed: Int)

    /** The manager reports a started task here. */
    override fun onStarted() = onDownloadStart()

    /** The manager reports a finished task here. */
    override fun onFinished() = onDownloadFinish()

    /** The manager reports a cancelled task here. */
    override fun onStop() = onDownloadFail()

    /** The manager reports a deleted task here. */
    override fun onDeleted() = onDownloadDelete()

    /** The manager reports a worker's error code here. */
    override fun onFailed(errorCode: Int) = onError(errorCode)

    override fun onDataReceived(fileDownloadSize: Long, fileSizeMax: Long, step: Int) =
        onProgress(fileDownloadSize, fileSizeMax, step)
}
