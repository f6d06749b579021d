/*
 * Starts record downloads through ProcessDownloadManager and keeps only the newest task's listener
 * attached. Every start path ends in startTask, which first detaches and forgets all earlier
 * listeners, so the shared listeners list holds at most one entry afterwards. downloadRecord
 * chooses an sn value and then either starts the task directly or hands off to
 * RetryDownloadRunnable on a background thread. downloadLocalRecord always starts directly.
 */
package com.iot.message_play.utils

import android.text.TextUtils
import app.ellalia.EllaLiaManager
import com.mm.android.mobilecommon.entity.RecordInfo
import app.base.ThreadUtils
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.download.bean.DownloadTask
import com.mm.download.database.DownloadManager2
import com.mm.download.logic.ProcessDownloadManager
import com.mm.download.utils.RecordDownloadHelper
import java.util.LinkedList

object RecordDownloader {

    /**
     * Listeners currently attached to tasks; it is touched only inside the two synchronized
     * methods, which share the object's monitor.
     */
    private val listeners = LinkedList<DownloadListener2>()

    /**
     * A task whose state is neither 2 nor 0 gets no listener, yet earlier listeners are still
     * detached.
     */
    @Synchronized
    fun startTask(task: DownloadTask, listener: DownloadListener2) {
        stopAllDownloads()
        if (task.state == 2 || task.state == 0) {
            listener.task = task
            ProcessDownloadManager.instance.addTaskListener(task, listener)
            // stopAllDownloads detaches these listeners from their tasks and removes them from
            // this list.
            listeners.add(listener)
        }
    }

    /**
     * Example: a null snCode with encryptMode 0 ends with targetSn equal to deviceSnCode and
     * starts directly; a non-empty snCode that differs from deviceSnCode, with a non-zero
     * encryptMode, is kept as targetSn and goes to the retry path.
     */
    fun downloadRecord(recordInfo: RecordInfo, snCode: String?, password: String?, forceDecode: Boolean, listener: DownloadListener2) {
        val original = recordInfo.deviceSnCode
        var targetSn = snCode

        if (recordInfo.deviceSnCode == snCode) {
            targetSn = EllaLiaManager.getPwdManager().encryptPwd(recordInfo.deviceSnCode,
                recordInfo.encryptMode, recordInfo.encryptSecret, password, forceDecode)
        }

        // Falling back to deviceSnCode makes the comparison below equal, which selects the direct
        // start.
        if (TextUtils.isEmpty(targetSn) || recordInfo.encryptMode == 0) {
            targetSn = recordInfo.deviceSnCode
        }

        if (!TextUtils.isEmpty(targetSn) && !TextUtils.equals(targetSn, original)) { // sn不一致，在后台线程重新启动下载任务
            LogUtils.log("DownloadTask", "startDownLoad,RetryDownloadRunnable")
            ThreadUtils.execute(RetryDownloadRunnable(targetSn, recordInfo, listener))
        } else { // sn相同，直接开启下载
            val list = java.util.ArrayList<RecordInfo>()
            list.add(recordInfo)
            LogUtils.log("DownloadTask", "startDownLoad_direct")
            // The one-element list yields the record's task at index 0, and it is registered with
            // the manager before its listener is attached.
            val tasks = RecordDownloadHelper.buildDownloadTasks(list)
            ProcessDownloadManager.instance.addDownloadTasks(tasks)
            startTask(tasks[0], listener)
        }
    }

    fun downloadLocalRecord(recordInfo: RecordInfo, listener: DownloadListener2) {
        // Only the type is adjusted here; no sn selection happens on this path.
        if (recordInfo.type == null || recordInfo.type != RecordInfo.RecordType.DeviceLocal) {
            recordInfo.type = RecordInfo.RecordType.DeviceLocal
        }
        val list = java.util.ArrayList<RecordInfo>()
        list.add(recordInfo)
        LogUtils.log("DownloadTask", "startDownLoad_direct")
        val tasks = RecordDownloadHelper.buildDownloadTasks(list)
        ProcessDownloadManager.instance.addDownloadTasks(tasks)
        startTask(tasks[0], listener)
    }

    @Synchronized
    fun stopAllDownloads() {
        for (listener in listeners) {
            if (listener != null) {
                // A listener without a task was never registered with the manager, so there is
                // nothing to remove.
                val task = listener.task
                if (task != null) {
                    ProcessDownloadManager.instance.removeTaskListener(task, listener)
                }
            }
        }
        listeners.clear()
    }


    /**
     * The password value is the targetSn chosen in downloadRecord, and it ends up in
     * task.password.
     */
    private class RetryDownloadRunnable(
        private val password: String?,
        private val recordInfo: RecordInfo,
        private val listener: DownloadListener2
    ) : Runnable {
        override fun run() {
            // A task already stored for this recordId is reset and restarted rather than built
            // again.
            val task = DownloadManager2.getInstance().getTask(recordInfo.recordId)
            if (task == null) {
                val list = java.util.ArrayList<RecordInfo>()
                list.add(recordInfo)
                val tasks = RecordDownloadHelper.buildDownloadTasks(list)
                ProcessDownloadManager.instance.addDownloadTasks(tasks)
                startTask(tasks[0], listener)
            } else {
                task.isIpRecord = recordInfo.isIpRecord
                task.setLoginSuccessHandle(recordInfo.loginSuccessHandle)
                // Listeners are detached before the reset and restart; setting state to 2 also
                // lets startTask below accept the task.
                stopAllDownloads()
                task.state = 2
                task.percent = 0f
                task.password = password
                task.errorCode = -1
                task.finishSize = 0
                ProcessDownloadManager.instance.restartTask(task)
                startTask(task, listener)
            }
        }
    }
}
