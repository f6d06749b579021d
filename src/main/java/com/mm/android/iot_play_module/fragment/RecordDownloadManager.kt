/*
 * Connects the download button of a recorded video to the background download engine. It works out
 * whether the record is already saved, queued, running or stopped, shows that on the
 * DownloadProgressBar, and starts, restarts or cancels the download through
 * ProcessDownloadManager. Button clicks reach ProgressBarListener and end in doRecordDownload,
 * which may first discover the device for local records before calling startDownload. Progress
 * comes back through one TaskDownloadListener per tracked task and through EventBus events.
 * mPendingPlay and mPendingShare remember a play or share request that is waiting for the file, so
 * onFinished can resume it. loadRecord must run before anything that reads mRecordInfo, and
 * release detaches listeners and the fragment.
 */
package com.mm.android.iot_play_module.fragment

import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.iot.message_play.utils.LocalDownloadUtils
import com.lc.video.videolib.ui.WelcomeActivity
import com.mm.android.iot_play_module.R
import com.mm.android.mobilecommon.common.PermissionHelper
import com.mm.android.mobilecommon.dialog.DownLoadProgressDialog
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.errors.ErrorMessages
import com.mm.android.mobilecommon.utils.FileUtils2
import app.base.ThreadUtils
import com.mm.android.mobilecommon.takephoto.uitl.TUriParse
import com.mm.android.mobilecommon.utils.FileSizeFormatter
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.NetworkUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.base.play_commponent.ChannelCache
import com.mm.base.play_commponent.base_play.BasePlayFragment
import com.mm.base.play_commponent.dialog.VideoEncryptInputDialog
import com.mm.base.play_commponent.helper.UuidUtils
import com.mm.base.play_commponent.utils.PlayUtils
import com.mm.android.playmodule.utils.PlayModuleUtils
import com.mm.base.play_commponent.utils.RecordFileUtils
import app.base.common.context.AppContextHolder
import com.mm.download.bean.DownloadTask
import com.mm.download.callback.DownloadStateListener
import com.mm.download.database.DownloadManager2
import com.mm.download.logic.ProcessDownloadManager
import com.mm.download.utils.RecordDownloadHelper
import com.mm.download.weight.DownloadProgressBar
import com.mm.download.wrapper.Placeholder
import com.mm.download.wrapper.TaskRef
import java.io.File
import java.util.ArrayList
import java.util.LinkedList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecordDownloadManager(
    private var mFragment: BasePlayFragment?,
    private val mDownloadMenuItem: DownloadProgressBar
) : VideoEncryptInputDialog.DialogCallback {
    /**
     * Set only by loadRecord and by the local-device discovery result in doRecordDownload; reading
     * it before loadRecord throws UninitializedPropertyAccessException.
     */
    private lateinit var mRecordInfo: RecordInfo
    /**
     * Set by playRecord or shareRecord when the file must be downloaded first. While either flag
     * is true, isIdleState is false, the progress dialog is shown and updated, and the usual
     * toasts are suppressed.
     */
    private var mPendingPlay = false
    private var mPendingShare = false
    /**
     * Created on first use in showProgressDialog and reused after that; callbacks dereference it
     * with !! whenever a pending flag is set.
     */
    private var mProgressDialog: DownLoadProgressDialog? = null

    private val mProgressBarListener = ProgressBarListener()
    /**
     * Listeners currently added to ProcessDownloadManager; registerTaskListener empties it before
     * adding, so it normally holds at most one entry.
     */
    private val mTaskListeners: MutableList<TaskDownloadListener> = LinkedList()

    init {
        // Runs only when a fragment is present. The isRegistered check avoids the EventBus
        // exception for registering the same subscriber twice, and registration lets
        // onDownloadFailed and onRecordDownloadStarted receive events.
        mFragment?.requireActivity()?.let { activity ->
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
            mDownloadMenuItem.visibility = View.VISIBLE
            mDownloadMenuItem.setDownloadProgressBarListener(mProgressBarListener)
            mDownloadMenuItem.setPermissionHelper(PermissionHelper(activity))
        }
    }

    // 任务状态: 0 下载中, 1 已完成, 2 等待中, 3 失败
    private fun updateTaskState(task: DownloadTask?) {
        if (task != null) {
            when (task.state) {
                // Failed tasks show "failed" only for the device types PlayModuleUtils singles
                // out; all other failures show "paused" so the user can resume.
                3 -> if (PlayModuleUtils.isSpecialDeviceType(task.errorCode.toString())) {
                    mDownloadMenuItem.showFailed()
                } else {
                    mDownloadMenuItem.showPaused()
                }
                1 -> mDownloadMenuItem.showIdle()
                2 -> {
                    // A waiting task shows zero bytes done against its known total size.
                    mDownloadMenuItem.startProgressUpdate(0L, 0f, task.totalSize)
                    mDownloadMenuItem.showWaitingText()
                }
                0 -> {
                    mDownloadMenuItem.startProgressUpdate(
                        task.finishSize,
                        task.percent,
                        task.totalSize
                    )
                    mDownloadMenuItem.showDownloadingText()
                }
                else -> {}
            }
            // The listener is kept only for states 0 and 2; finished or failed tasks end up with
            // no listener.
            registerTaskListener(task)
        } else {
            mDownloadMenuItem.showIdle()
        }
    }

    /**
     * Without any network it shows a toast and returns before touching tasks. On a non-Wi-Fi
     * network it only warns and goes on.
     */
    private fun startDownload(devicePassword: String?) {
        mFragment?.requireActivity()?.let { activity ->
            if (!NetworkUtils.isNetworkAvailable()) {
                Toast.makeText(activity, R.string.mobile_common_bec_common_network_unusual, Toast.LENGTH_LONG).show()
                return
            }
            if (!NetworkUtils.isWifiConnected()) {
                Toast.makeText(activity, R.string.mobile_common_media_play_mobile_network_tip_title, Toast.LENGTH_LONG).show()
            }
        }
        // A waiting play or share needs the modal dialog, which then receives progress from
        // onDataReceived.
        if (mPendingShare || mPendingPlay) {
            showProgressDialog()
        }
        val recordInfos: MutableList<RecordInfo> = ArrayList()
        recordInfos.add(mRecordInfo)
        // An existing task for this record id is reset and restarted. Otherwise new tasks are
        // built, and a listener is added later, when a TaskRef event reaches
        // onRecordDownloadStarted.
        val downloadTask = DownloadManager2.getInstance().getTask(mRecordInfo.recordId)
        // 有下载任务,修改下载任务进行重启
        if (downloadTask != null) {
            if (mRecordInfo.isIpRecord) {
                downloadTask.setIpRecord(true)
                downloadTask.setLoginSuccessHandle(mRecordInfo.loginSuccessHandle)
            }
            // Old listeners are removed before the task is changed, and a listener is added again
            // at the end once the state is 2.
            unregisterTaskListeners()
            downloadTask.state = 2
            downloadTask.percent = 0f
            // The empty default from doRecordDownload leaves any stored passwords unchanged.
            if (!TextUtils.isEmpty(devicePassword)) {
                // On channels that support TCM, the entered password is stored as both the device
                // password and the download password.
                if (PlayUtils.isSupportTcm(
                        mRecordInfo.deviceSnCode, mRecordInfo.channelIndex, mRecordInfo.pid
                    )
                ) {
                    downloadTask.setDevicePassword(devicePassword)
                    downloadTask.setPassword(devicePassword)
                } else {
                    // Otherwise the last error code picks the field. For example, errorCode 401000
                    // stores the input as device password, while any code outside the two listed
                    // stores it as password.
                    val errorCode = downloadTask.errorCode.toString()
                    // 这两个错误码时密码用作设备密码
                    if (TextUtils.equals(
                            errorCode, "3"
                        ) || TextUtils.equals(errorCode, "401000")
                    ) {
                        downloadTask.setDevicePassword(devicePassword)
                    } else {
                        downloadTask.setPassword(devicePassword)
                    }
                }
            }
            // Setting errorCode to -1 clears the last error, so the next showPasswordDialog does
            // not flag a wrong password until a new failure sets it.
            downloadTask.errorCode = -1
            downloadTask.finishSize = 0
            ProcessDownloadManager.instance.restartTask(downloadTask)
            registerTaskListener(downloadTask)
        } else {
            val tasks = RecordDownloadHelper.buildDownloadTasks(recordInfos)
            ProcessDownloadManager.instance.addDownloadTasks(tasks)
        }
    }

    // 记录当前的监听器信息,用于断开更新后的方法
    private fun registerTaskListener(downloadTask: DownloadTask) {
        unregisterTaskListeners()
        if (downloadTask.state == 2 ||
            downloadTask.state == 0
        ) {
            val listener = TaskDownloadListener(downloadTask)
            ProcessDownloadManager.instance.addTaskListener(downloadTask, listener)
            mTaskListeners.add(listener)
        }
    }

    /**
     * Entry point for each record shown. It must come before any download, share or play call.
     */
    fun loadRecord(recordInfo: RecordInfo) {
        mRecordInfo = recordInfo
        refreshDownloadState()
    }

    private fun showProgressDialog() {
        val activity = mFragment?.requireActivity() ?: return
        if (mProgressDialog == null) {
            // The dialog's cancel action clears the pending flags and cancels through the bar only
            // while the engine still tracks the task. The dialog is dismissed in every case.
            mProgressDialog = DownLoadProgressDialog {
                val manager = ProcessDownloadManager.instance
                val task = manager.findTaskById(mRecordInfo.recordId)
                if (task != null) {
                    mPendingPlay = false
                    mPendingShare = false
                    mDownloadMenuItem.cancelDownload()
                }
                mProgressDialog!!.dismiss()
            }
        }
        mProgressDialog!!.show(activity.supportFragmentManager, null)
    }

    /**
     * With mFragment null, every callback that needs an activity returns early from then on.
     */
    fun release() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        unregisterTaskListeners()
        mFragment = null
    }

    private fun unregisterTaskListeners() {
        // Removing through the iterator avoids ConcurrentModificationException while walking the
        // list.
        val iterator = mTaskListeners.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            ProcessDownloadManager.instance.removeTaskListener(next.task, next)
            iterator.remove()
        }
    }

    /**
     * The password from the encryption dialog starts or restarts the download.
     */
    override fun onPasswordConfirm(usage: Int, password: String?, needSetPassword: Boolean) {
        doRecordDownload(password)
    }

    override fun cancel() {
        val activity = mFragment?.requireActivity() ?: return
        PlayUtils.dismissEncryptDialog(activity)
    }

    /**
     * Does nothing unless ChannelCache has a channel for the uuid built from serial, channel index
     * and pid. DeviceLocal records first go through device discovery, with the fragment's progress
     * view shown and dismissed. The first returned record replaces mRecordInfo, and an empty
     * result starts nothing.
     */
    fun doRecordDownload(password: String? = "") {
        val channel = ChannelCache.getChannel(
            UuidUtils.buildUuid(mRecordInfo.deviceSnCode, mRecordInfo.channelIndex, mRecordInfo.pid)
        )
        if (channel != null) {
            if (mRecordInfo.type == RecordInfo.RecordType.DeviceLocal) {
                val fragment = mFragment ?: return
                val activity = fragment.requireActivity()
                LocalDownloadUtils.doDiscoverDeviceAndDownLoad(activity, channel, arrayListOf(mRecordInfo), {
                    fragment.showProgressView(R.layout.iot_play_module_common_progressdialog_layout)
                }, {
                    fragment.dismissProgress()
                }, {
                    if (it.isNotEmpty()) {
                        mRecordInfo = it[0]
                        startDownload(password)
                    }
                })
            } else {
                startDownload(password)
            }
        }
    }

    val downloadProgressBar: DownloadProgressBar
        get() = mDownloadMenuItem

    val fragment: BasePlayFragment?
        get() = mFragment

    fun shareRecord() {
        // Refuses with a toast while any task for this record is tracked. An unsaved file sets
        // mPendingShare and triggers the bar's centre click, and onFinished calls shareRecord
        // again once the file exists.
        val activity = mFragment?.requireActivity() ?: return
        val manager = ProcessDownloadManager.instance
        val downloadTask = manager.findTaskById(mRecordInfo.recordId)
        if (downloadTask != null) {
            Toast.makeText(activity, R.string.play_module_downloading_record, Toast.LENGTH_LONG).show()
            return
        }
        mPendingShare = true
        if (!RecordFileUtils.isRecordSaved(mRecordInfo)) {
            mDownloadMenuItem.handleCenterClick()
            return
        }
        val urlParams = PlayUtils.getRecordUrlParams(mRecordInfo, false)
        val videoName = RecordFileUtils.getTitleFromPath(urlParams[0])
        val recordFile = RecordFileUtils.findVideoFileByKey(videoName)
        val share: Intent
        // Above API 29 the file is shared through a content uri from TUriParse and started for a
        // result; older versions use FileUtils2's uri and a plain chooser.
        if (Build.VERSION.SDK_INT > 29) {
            val contentUri = TUriParse.getUriForFile(activity, File(recordFile))
            share = Intent(Intent.ACTION_SEND)
            share.putExtra(Intent.EXTRA_STREAM, contentUri)
            share.type = "video/*"
            activity.startActivityForResult(
                Intent.createChooser(
                    share, activity.getString(R.string.common_share)
                ), 113
            )
        } else {
            share = Intent(Intent.ACTION_SEND)
            share.putExtra(
                Intent.EXTRA_STREAM, FileUtils2.getFileUri(
                    activity,
                    File(recordFile)
                )
            )
            share.type = "video/*"
            activity.startActivity(Intent.createChooser(share, activity.getString(R.string.common_share)))
        }
    }

    /**
     * Any Placeholder event on the main thread puts the bar into "paused" and closes the
     * encryption dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadFailed(placeholder: Placeholder?) {
        val activity = mFragment?.requireActivity() ?: return
        mDownloadMenuItem.showPaused()
        PlayUtils.dismissEncryptDialog(activity)
    }

    /**
     * Delivered on a background thread, so the work is posted to the UI thread. It attaches a
     * listener to the newly started task and resets the bar to zero progress.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onRecordDownloadStarted(event: TaskRef) {
        val activity = mFragment?.requireActivity() ?: return
        activity.runOnUiThread {
            val task = event.task
            if (task != null) {
                registerTaskListener(task)
                mDownloadMenuItem.startProgressUpdate(0L, 0f, task.totalSize)
            }
        }
    }

    /**
     * Works like shareRecord: an unsaved file sets mPendingPlay and starts the download. A saved
     * file opens WelcomeActivity with its path, unless ViewUtils2 reports a fast repeat click.
     */
    protected fun playRecord() {
        val activity = mFragment?.requireActivity() ?: return
        mPendingPlay = true
        val urlParams = PlayUtils.getRecordUrlParams(mRecordInfo, false)
        val videoName = RecordFileUtils.getTitleFromPath(urlParams[0])
        val intent = Intent()
        if (!RecordFileUtils.isRecordSaved(mRecordInfo)) {
            mDownloadMenuItem.handleCenterClick()
            return
        }
        if (ViewUtils2.isFastClick()) {
            return
        }
        intent.setClass(activity, WelcomeActivity::class.java)
        intent.putExtra("extra_video_path", RecordFileUtils.findVideoFileByKey(videoName))
        activity.startActivity(intent)
    }

    /**
     * The dialog is marked as a wrong-password retry only when the task's last error code is 3 or
     * 401000. The TCM flag decides which password form the dialog asks for.
     */
    fun showPasswordDialog() {
        val activity = mFragment?.requireActivity() ?: return
        val manager = ProcessDownloadManager.instance
        val task = manager.findTaskById(mRecordInfo.recordId)
        var isWrongPassword = false
        if (task != null) {
            val errorMsgId = task.errorCode.toString()
            isWrongPassword =
                TextUtils.equals(errorMsgId, "3") ||
                        TextUtils.equals(errorMsgId, "401000")
        }

        PlayUtils.showVideoEncryptDialog(
            activity, this, 0,
            PlayUtils.isSupportTcm(mRecordInfo.deviceSnCode, mRecordInfo.channelIndex, mRecordInfo.pid),
            isWrongPassword, VideoEncryptInputDialog.Usage.RecordDownload
        )
    }

    /**
     * A saved file shows the bar's downloading look, which onFinished also uses for a completed
     * record. Otherwise the task lookup runs on a worker thread.
     */
    private fun refreshDownloadState() {
        if (RecordFileUtils.isRecordSaved(mRecordInfo)) {
            mDownloadMenuItem.showDownloading()
        } else {
            ThreadUtils.execute { refreshDownloadStateInBackground(this) }
        }
    }

    /**
     * Recomputes the stored task's state from the live engine. A working task gets state 0 and its
     * live percent, a tracked but not working task gets 2, and any other unfinished task gets 1 or
     * 3 depending on whether its file exists.
     */
    private fun refreshDownloadStateInBackground(manager: RecordDownloadManager) {
        val task = DownloadManager2.getInstance().getTask(mRecordInfo.recordId)
        if (task != null) {
            if (mRecordInfo.isIpRecord) {
                task.setIpRecord(true)
                task.setLoginSuccessHandle(mRecordInfo.loginSuccessHandle)
            }
            if (ProcessDownloadManager.instance.isWorking(task)) {
                task.state = 0
                val ref = ProcessDownloadManager.instance.findTaskById(mRecordInfo.recordId)
                if (ref != null) {
                    task.percent = ref.getmPercent()
                }
            } else if (ProcessDownloadManager.instance.isTaskTracked(task)) {
                task.state = 2
            } else if (task.state != 1) {
                // Example: a task saved as 0 that the engine no longer tracks and whose file is
                // missing becomes 3, so the bar shows paused or failed.
                if (FileUtils2.fileExists(task.getmFilePath())) {
                    task.state = 1
                } else {
                    task.state = 3
                }
            }
        }
        // Gives up without touching the UI if release already cleared the fragment.
        val activity = manager.mFragment?.requireActivity() ?: return
        activity.runOnUiThread { manager.updateTaskState(task) }
    }

    /**
     * True when no play or share is waiting, which is when toasts replace the modal progress
     * dialog.
     */
    private val isIdleState: Boolean
        get() = !mPendingPlay && !mPendingShare

    /**
     * Bound to one task. Engine callbacks may arrive off the main thread, so UI work is posted
     * with runOnUiThread, and state checks are repeated inside the posted block.
     */
    inner class TaskDownloadListener(val task: DownloadTask) : DownloadStateListener {
        /**
         * 该回调在此无需处理
         */
        override fun onDeleted() {
        }

        /** 下载中的更新进度状态监听  */
        override fun onDataReceived(
            downloadBytes: Long,
            totalBytes: Long,
            period: Int
        ) {
            val activity = mFragment?.requireActivity() ?: return
            val state = task.state
            // The state is checked before posting and again inside, since onFinished or onStop may
            // change it in between.
            if (state == 0 || state == 2) {
                activity.runOnUiThread {
                    if (task.state == 2 || task.state == 0) {
                        task.state = 0
                        // Example: 512 of 2048 bytes gives 0.25.
                        val percent = (downloadBytes.toDouble() / totalBytes).toFloat()
                        task.percent = percent
                        downloadProgressBar.updateProgress(downloadBytes, percent, totalBytes)
                        if (!isIdleState) {
                            mProgressDialog!!.updateProgress(
                                FileSizeFormatter.formatSize(totalBytes),
                                FileSizeFormatter.formatSize(downloadBytes),
                                percent
                            )
                        }
                        downloadProgressBar.showDownloadingText()
                        // The first progress shows the password was accepted, so an open
                        // RecordDownload encryption dialog is cleared and closed.
                        val dialog = PlayUtils.findEncryptDialog(activity)
                        if (dialog != null && dialog.isVisible &&
                            dialog.usage == VideoEncryptInputDialog.Usage.RecordDownload
                        ) {
                            dialog.showErrorMessage(0)
                            dialog.clearPassword()
                            dialog.dismiss()
                            if (isIdleState) {
                                Toast.makeText(
                                    activity,
                                    R.string.common_download_start_check_in_download_list,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }
                }
            }
        }

        /** 下载出错时回调  */
        override fun onFailed(errorMessageCode: Int) {
            // 展示错误提示信息
            val activity = mFragment?.requireActivity() ?: return
            // Code 5001 shows its mapped message. The codes listed below store the error on the
            // task, where startDownload and showPasswordDialog read it, and reopen or update the
            // password prompt. All other codes do nothing here.
            activity.runOnUiThread {
                val context = AppContextHolder.getContext()
                val errorCode = "" + errorMessageCode
                if (!isIdleState && mProgressDialog != null) {
                    mProgressDialog!!.dismiss()
                }
                if (errorMessageCode == 5001) {
                    val errorTip: String = ErrorMessages.getErrorMessage(errorMessageCode, context)
                    Toast.makeText(activity, errorTip, Toast.LENGTH_LONG).show()
                } else if (TextUtils.equals(errorCode, "14") || TextUtils.equals(errorCode, "15") ||
                    TextUtils.equals(errorCode, "7") || TextUtils.equals(errorCode, "3") ||
                    TextUtils.equals(errorCode, "1000005") || TextUtils.equals(errorCode, "401000") ||
                    TextUtils.equals(errorCode, "11")
                ) {
                    // 密码相关错误,需重新输入密码
                    task.errorCode = errorMessageCode
                    val dialog = PlayUtils.findEncryptDialog(activity)
                    if (dialog != null && dialog.isVisible) {
                        dialog.showErrorMessage(R.string.device_manager_password_error)
                    } else {
                        showPasswordDialog()
                    }
                }
            }
        }

        /** 下载完成时回调  */
        override fun onFinished() {
            // State 1 is set before posting so later state checks see the task as finished.
            val activity = mFragment?.requireActivity() ?: return
            task.state = 1
            activity.runOnUiThread {
                if (isIdleState) {
                    Toast.makeText(activity, R.string.record_sucess_tip, Toast.LENGTH_LONG).show()
                }
                downloadProgressBar.showDownloading()
                // Play is resumed before share. Both now find the saved file and skip the download
                // branch.
                if (mPendingPlay) {
                    mPendingPlay = false
                    mProgressDialog!!.dismiss()
                    playRecord()
                }
                if (mPendingShare) {
                    mPendingShare = false
                    mProgressDialog!!.dismiss()
                    shareRecord()
                }
            }
        }

        /** 下载开始时回调  */
        override fun onStarted() {
            val activity = mFragment?.requireActivity() ?: return
            activity.runOnUiThread {
                task.state = 0
                val dialog = PlayUtils.findEncryptDialog(activity)
                if ((dialog == null || !dialog.isVisible) && isIdleState) {
                    Toast.makeText(
                        activity,
                        R.string.common_download_start_check_in_download_list,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }

        /** 下载失败时回调  */
        override fun onStop() {
            // Marks the task failed, drops any waiting play or share, and picks failed or paused
            // with the same device-type rule as updateTaskState.
            LogUtils.info("29217", "onDownloadFail(MediaRecordPlaybackBaseFragment.java:1192)------->>")
            val activity = mFragment?.requireActivity() ?: return
            task.state = 3
            activity.runOnUiThread {
                if (!isIdleState) {
                    mPendingPlay = false
                    mPendingShare = false
                    mProgressDialog!!.dismiss()
                }
                if (PlayModuleUtils.isSpecialDeviceType(task.errorCode.toString())) {
                    downloadProgressBar.showFailed()
                } else {
                    downloadProgressBar.showPaused()
                }
            }
        }
    }

    /**
     * Start, continue and pause all go through doRecordDownload with the default empty password.
     */
    inner class ProgressBarListener : DownloadProgressBar.ProgressBarListener {
        override fun onStartDownload() {
            doRecordDownload()
        }

        override fun onContinueDownload() {
            doRecordDownload()
        }

        override fun onPauseDownload() {
            doRecordDownload()
        }

        /**
         * Cancels the tracked task if there is one, then always shows paused and detaches
         * listeners so no further progress reaches the bar.
         */
        override fun onCancelDownload() {
            val manager = ProcessDownloadManager.instance
            val task = manager.findTaskById(mRecordInfo.recordId)
            if (task != null) {
                ProcessDownloadManager.instance.cancelDownload(task)
            }
            downloadProgressBar.showPaused()
            unregisterTaskListeners()
        }

        override fun onCutVideo() {
            playRecord()
        }
    }
}
