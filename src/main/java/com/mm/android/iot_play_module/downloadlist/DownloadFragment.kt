/*
 * Shows the list of download tasks and moves each one through DownloadManager2 and
 * ProcessDownloadManager. Tasks load on a worker thread. Each task gets a state from the working
 * set, the tracked set or the file on disk. The list then goes to the base class's handleMessage,
 * and createAdapter and updateAdapter read such a Message with the list in obj. Every task in
 * state 0 or 2 gets a TaskProgressListener, kept in taskListeners, whose callbacks switch to the
 * UI thread to update state, percent and the adapter row. Row taps, swipe menu items and title
 * buttons open dialogs or start, cancel, delete or clear tasks.
 */
package com.mm.android.iot_play_module.downloadlist

import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.BaseAdapter
import android.widget.Toast
import com.iot.message_play.utils.LocalDownloadUtils
import com.lorreno.pulltorefreshlistview.Mode
import com.mm.android.iot_play_module.R
import com.mm.android.mobilecommon.base.adapter.SwipeListAdapter
import com.mm.android.mobilecommon.dialog.LCAlertDialog
import com.mm.android.mobilecommon.entity.IOTDevInfo
import com.mm.android.mobilecommon.errors.ErrorMessages
import com.mm.android.mobilecommon.eventbus.event.Event
import com.mm.android.mobilecommon.utils.FileUtils2
import app.base.ThreadUtils
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.NetworkUtils
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.mobilecommon.widget.CommonTitle
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.ChannelCache
import com.mm.base.play_commponent.dialog.VideoEncryptInputDialog
import com.mm.base.play_commponent.helper.UuidUtils
import com.mm.download.bean.DownloadTask
import com.mm.download.callback.DownloadStateListener
import com.mm.download.callback.ResultCallback
import com.mm.download.callback.ToggleCallback
import com.mm.download.database.DownloadManager2
import com.mm.download.logic.ProcessDownloadManager
import com.mm.download.utils.RecordDownloadHelper
import com.mm.download.wrapper.Placeholder
import app.base.common.context.AppContextHolder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment is passed three times to DownloadListAdapter and registers with DownloadManager2 as
 * a ResultCallback, so this one instance handles row clicks, menu items, toggles and new-task
 * results.
 */
class DownloadFragment : BasePullToRefreshFragment(),
    CommonTitle.OnTitleClickListener, SwipeListAdapter.OnMenuItemClickListener,
    View.OnClickListener, ToggleCallback, ResultCallback<DownloadTask> {

    /**
     * Null until createAdapter runs. Most methods dereference it with !!, so none of them may run
     * before the first load has reached createAdapter.
     */
    private var adapter2: DownloadListAdapter? = null

    /**
     * Holds one confirmation dialog at a time. Each show*Dialog method first dismisses the visible
     * one through dismissDialog and then replaces it.
     */
    private var alertDialog: LCAlertDialog? = null
    /**
     * Kept as a field so PasswordInputListener can clear, hide and dismiss it through
     * getEncryptInputDialog after a password is confirmed.
     */
    private var encryptInputDialog: VideoEncryptInputDialog? = null

    /**
     * Records every listener handed to ProcessDownloadManager, so unregisterTaskListeners can
     * remove exactly those from their tasks.
     */
    private val taskListeners: MutableList<TaskProgressListener> = java.util.LinkedList()

    /**
     * Puts the task back into state 3 with zero percent and zero finished bytes, which is the
     * state onClick treats as startable, and redraws only that row.
     */
    private fun resetTaskForRetry(task: DownloadTask) {
        task.state = 3
        task.setPercent(0f)
        task.setFinishSize(0L)
        adapter2!!.refreshItem(task)
    }

    /**
     * Detaches each recorded listener from the task it was added for in ProcessDownloadManager.
     */
    private fun unregisterTaskListeners() {
        for (listener in taskListeners) {
            ProcessDownloadManager.instance.removeTaskListener(listener.task, listener)
        }
        // This also detaches the fragment's ResultCallback. updateAdapter calls this on every
        // reload and registers the fragment again afterwards.
        DownloadManager2.getInstance().removeListener(this)
    }

    /**
     * Sends a task either to the password dialog or straight into the queue. The task's numeric
     * errorCode is passed as text to RecordDownloadHelper.isDownloadableRecordType, and a match
     * brings up the password prompt first.
     */
    private fun handleTaskAction(task: DownloadTask) {
        if (RecordDownloadHelper.isDownloadableRecordType(task.errorCode.toString())) {
            showPasswordDialog(task)
        } else {
            queueTask(task)
        }
    }

    /**
     * Both clear confirmations end here. Listeners are removed first, then ProcessDownloadManager
     * releases all tasks, then the adapter is emptied and redrawn.
     */
    private fun clearDownloadList() {
        unregisterTaskListeners()
        ProcessDownloadManager.instance.releaseAll()
        adapter2!!.clear()
        adapter2!!.notifyDataSetChanged()
    }

    /**
     * Only a visible dialog is dismissed and forgotten. dismissAllowingStateLoss lets this also
     * run after state is saved, as it does from onDestroy.
     */
    private fun dismissDialog() {
        alertDialog?.takeIf { it.isVisible }?.let {
            it.dismissAllowingStateLoss()
            alertDialog = null
        }
    }

    /**
     * Runs on view creation and after rename or delete events. It registers the ResultCallback and
     * then reloads every task off the main thread.
     */
    private fun init() {
        DownloadManager2.getInstance().addListener(this)
        val fragment = this@DownloadFragment
        ThreadUtils.execute { loadTasksInBackground(fragment) }
    }

    /**
     * Only tasks in state 0 or 2 get a listener, so other tasks get no progress updates. A null
     * task throws at the !!.
     */
    private fun addTaskListener(task: DownloadTask?) {
        if (task!!.state == 2 || task.state == 0) {
            val progressListener = TaskProgressListener(task)
            taskListeners.add(progressListener)
            ProcessDownloadManager.instance.addTaskListener(task, progressListener)
        }
    }

    private fun addTaskListeners(list: List<DownloadTask>) {
        for (task in list) {
            addTaskListener(task)
        }
    }

    /**
     * Sets state 2 and zero percent before restarting the task. Because the state is already 2,
     * the addTaskListener call that follows accepts it and attaches a listener.
     */
    private fun queueTask(task: DownloadTask) {
        task.state = 2
        task.setPercent(0f)
        adapter2!!.notifyDataSetChanged()
        ProcessDownloadManager.instance.restartTask(task)
        addTaskListener(task)
    }

    /**
     * For DeviceLocal tasks the channel is looked up by a uuid built from serial, channel index
     * and product id, and nothing happens if no channel is cached. If the channel supports LAN
     * download, device discovery runs first: the found IOTDevInfo is stored on the task before
     * dispatch, and the other three lambdas show the tips dialog and show or hide a progress
     * dialog. Every other task goes straight to handleTaskAction.
     */
    private fun checkDeviceAndStart(task: DownloadTask?) {
        if (task != null && activity != null) {
            if (task.sourceType == DownloadTask.SourceType.DeviceLocal) {
                val channel = ChannelCache.getChannel(
                    UuidUtils.buildUuid(
                        task.getmDeviceSN(),
                        task.channelIndex.toString(),
                        task.productId
                    )
                )
                if (channel != null) {
                    if (channel.channelRefs.supportsLocalRecordLanDownload()) {
                        LocalDownloadUtils.defaultDiscoverDevice(
                            task.getmDeviceSN(),
                            task.productId,
                            { info: IOTDevInfo? ->
                                task.setIotDevInfo(info)
                                dispatchTask(this, task)
                            },
                            { showLocalDownloadTips(this) },
                            { this.showProgressDialog(R.layout.iot_play_module_common_progressdialog_layout) },
                            { dismissProgressDialog() }
                        )
                    } else {
                        handleTaskAction(task)
                    }
                }
            } else {
                handleTaskAction(task)
            }
        }
    }

    /**
     * The right button has no handler. The left button resets the task through
     * cancelDownloadConfirmed and then asks ProcessDownloadManager to cancel it.
     */
    private fun showCancelDownloadDialog(task: DownloadTask) {
        dismissDialog()
        val fragment = this
        alertDialog = LCAlertDialog.Builder(activity)
            .setTitle(R.string.mobile_common_download_manager_if_cancel_download)
            .setRightButton(R.string.common_download_continue, null)
            .setLeftButton(R.string.mobile_common_download_manager_cancel_download
            ) { dialog: LCAlertDialog?, which: Int, width: Boolean ->
                cancelDownloadConfirmed(
                    task,
                    fragment,
                    dialog,
                    which,
                    width
                )
            }
            .build()
        alertDialog!!.show(requireFragmentManager(), null)
    }

    /**
     * onTitleClick opens this one when ProcessDownloadManager reports no pending tasks. Confirming
     * clears the whole list.
     */
    private fun showClearListDialog() {
        dismissDialog()
        alertDialog = LCAlertDialog.Builder(activity)
            .setTitle(R.string.mobile_common_download_manager_if_clear_list)
            .setRightButton(R.string.common_clear
            ) { dialog: LCAlertDialog?, which: Int, width: Boolean ->
                clearListConfirmed(
                    this@DownloadFragment,
                    dialog,
                    which,
                    width
                )
            }
            .setLeftButton(R.string.common_cancel, null)
            .build()
        alertDialog!!.show(requireFragmentManager(), null)
    }

    /**
     * Deletion goes through ProcessDownloadManager only. The row disappears when a listener's
     * onDeleted runs, not here.
     */
    private fun showDeleteDialog(task: DownloadTask) {
        dismissDialog()
        alertDialog = LCAlertDialog.Builder(activity)
            .setTitle(R.string.common_download_is_delete_downloading_file)
            .setLeftButton(R.string.common_cancel, null)
            .setRightButton(R.string.common_delete
            ) { dialog: LCAlertDialog?, which: Int, width: Boolean ->
                deleteTaskConfirmed(
                    task,
                    dialog,
                    which,
                    width
                )
            }
            .build()
        alertDialog!!.show(requireFragmentManager(), null)
    }

    /**
     * Clears the list the same way as showClearListDialog, but with a title for the case where
     * ProcessDownloadManager still has pending tasks.
     */
    private fun showClearRunningDialog() {
        dismissDialog()
        val fragment = this
        alertDialog = LCAlertDialog.Builder(activity)
            .setTitle(R.string.mobile_common_download_manager_prepare_clear_running_task)
            .setRightButton(R.string.common_clear
            ) { dialog: LCAlertDialog?, which: Int, width: Boolean ->
                clearRunningConfirmed(
                    fragment,
                    dialog,
                    which,
                    width
                )
            }
            .setLeftButton(R.string.common_cancel, null)
            .build()
        alertDialog!!.show(requireFragmentManager(), null)
    }

    /**
     * A message-only notice with a single confirm button. It is shown from the discovery lambdas
     * in checkDeviceAndStart.
     */
    private fun showDownloadTipsDialog() {
        dismissDialog()
        alertDialog = LCAlertDialog.Builder(activity)
            .setMessage(R.string.play_local_video_download_tips_2)
            .setTitle(R.string.common_notice)
            .setRightButton(R.string.common_confirm, null)
            .build()
        alertDialog!!.show(requireFragmentManager(), null)
    }

    /**
     * Does nothing for a null task or an empty device serial. The TCM flag picks the title and
     * message here, and in PasswordInputListener it decides which password fields get set.
     */
    private fun showPasswordDialog(task: DownloadTask?) {
        if (task != null && !TextUtils.isEmpty(task.getmDeviceSN())) {
            val isDeviceSupportTCM = task.isDeviceSupportTCM
            val title =
                if (isDeviceSupportTCM) R.string.play_module_dev_rtsp_auth_password_title else R.string.mobile_common_custom_video_encryption
            val message =
                if (isDeviceSupportTCM) R.string.play_module_dev_rtsp_auth_password_content else R.string.mobile_common_input_video_password_tip
            encryptInputDialog = VideoEncryptInputDialog(
                PasswordInputListener(isDeviceSupportTCM, task, this@DownloadFragment),
                title,
                message,
                0
            )
            encryptInputDialog!!.isCancelable = true
            encryptInputDialog!!.show(requireFragmentManager(), null)
        }
    }

    /**
     * A position with no item returns early. Tasks in state 0 or 2 are deleted only after
     * confirmation. Any other task is removed from DownloadManager2 and from the adapter at once.
     */
    override fun onMenuItemClick(group: Int, menu: Int, itemPosition: Int) {
        val task = adapter2!!.getItem(itemPosition) as DownloadTask? ?: return
        if (task.state == 0 || task.state == 2) {
            showDeleteDialog(task)
        } else {
            DownloadManager2.getInstance().deleteTask(task)
            adapter2!!.removeItem(task)
        }
    }

    override fun getEmptyLayoutId(): Int {
        return R.layout.play_module_fragment_download_task_empty
    }

    override fun getPullMode(): Mode {
        return Mode.DISABLED
    }

    /**
     * The unchecked cast expects msg.obj to hold the list built by loadTasksInBackground.
     * Listeners for the first list are attached here, and later reloads go through updateAdapter.
     */
    override fun createAdapter(msg: Message): BaseAdapter {
        val list = msg.obj as List<DownloadTask>
        adapter2 = DownloadListAdapter(
            R.layout.item_download_list,
            list,
            AppContextHolder.getContext(),
            this,
            this,
            this
        )
        addTaskListeners(list)
        return adapter2!!
    }

    /**
     * Keeps the title so onToggled can enable or disable icon 2 later.
     */
    override fun initTitle(commonTitle: CommonTitle) {
        this.title = commonTitle
        commonTitle.resetViews()
        commonTitle.initView(
            R.drawable.common_title_back,
            R.drawable.download_module_nav_icon_delete_selector,
            R.string.common_download_list
        )
        commonTitle.setOnTitleClickListener(this)
    }

    override fun updateAdapter(msg: Message, forNewSearchKey: Boolean) {
        val list = msg.obj as List<DownloadTask>
        // Old listeners are removed before new ones are added, so repeated reloads do not stack
        // several listeners on one task. The fragment is then registered with DownloadManager2 again.
        unregisterTaskListeners()
        // Unlike createAdapter, this keeps the same adapter instance and only swaps its items.
        adapter2!!.setItems(list)
        adapter2!!.notifyDataSetChanged()
        addTaskListeners(list)
        DownloadManager2.getInstance().addListener(this)
    }

    /**
     * The row view's tag carries its task, and the task's state picks the action: 2 cancels at
     * once, 0 asks first, 3 tries to start, and 1 checks the file.
     */
    override fun onClick(v: View) {
        val task = v.tag as DownloadTask
        if (task.state == 2) {
            ProcessDownloadManager.instance.cancelDownload(task)
        } else if (task.state == 0) {
            showCancelDownloadDialog(task)
        } else if (task.state == 3) {
            // IP-record tasks are never started from here. They only show a toast and return.
            if (task.isIpRecord) {
                showToast(R.string.go_to_p2p_download)
                return
            }
            // On Wi-Fi the task starts at once. On another network it starts only if a network is
            // available, showing a toast first when mobile data is not allowed (the "always allow
            // cellular" setting). With no network it does nothing.
            if (NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_WIFI) {
                checkDeviceAndStart(task)
            } else if (NetworkUtils.getNetworkType() != NetworkUtils.NetworkType.NETWORK_NO) {
                if (NetworkUtils.isNetworkAvailable()) {
                    // The key is the setting name followed by the current user id, so each account
                    // keeps its own choice.
                    if (!DataStore.getInstance(activity).getBoolean("cellular_allow_always" + ProviderRouter.getUserProvider().getUserId())) {
                        showToast(R.string.mobile_common_media_play_mobile_network_tip_title)
                    }
                    checkDeviceAndStart(task)
                } else {
                    showToast(R.string.mobile_common_bec_common_network_unusual)
                }
            }
        } else if (task.state == 1) {
            // With the file gone a toast is shown. With the file present, its path goes to the
            // media provider's deleteRecord.
            if (!FileUtils2.fileExists(task.getmFilePath())) {
                Toast.makeText(activity, R.string.play_file_unexist, Toast.LENGTH_SHORT)
                    .show()
            } else {
                if (activity == null) {
                    return
                }
                val playbackRouter = ProviderRouter.getLcIoTMediaProvider()
                val string = task.getmFilePath()

                playbackRouter.deleteRecord(string)
            }
        }
    }

    /**
     * Detaches the listeners and the ResultCallback so that no callback reaches a destroyed
     * fragment, and closes any visible dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterTaskListeners()
        dismissDialog()
    }

    /**
     * Redraws the whole list on the main thread when a Placeholder event arrives. The event's
     * content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadFailed(placeholder: Placeholder?) {
        adapter2!!.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Action 0 closes the activity. Action 2 on a non-empty list opens one of two clear dialogs,
     * chosen by whether ProcessDownloadManager has pending tasks. Other actions are ignored.
     */
    override fun onTitleClick(action: Int) {
        when (action) {
            0 -> requireActivity().finish()
            2 -> if (!adapter2!!.isEmpty) {
                val semaphore = ProcessDownloadManager.instance.hasPendingTasks()
                if (semaphore) {
                    showClearRunningDialog()
                } else {
                    showClearListDialog()
                }
            }
        }
    }

    /**
     * The merge changes adapter items, so it is moved onto the UI thread. requireActivity throws
     * if the fragment has no activity at this point.
     */
    override fun onResult(list: MutableList<DownloadTask>) {
        val fragment = this@DownloadFragment
        requireActivity().runOnUiThread { mergeTasksIntoAdapter(fragment, list) }
    }

    /**
     * A successful rename or delete reloads everything through init, because file presence feeds
     * the computed task states.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSyncEvent(event: Event) {
        if (event.eventId == R.id.mobile_common_rename_file_success || event.eventId == R.id.mobile_common_file_delete_success) {
            init()
        }
    }

    /**
     * Disables title icon 2 while toggled and enables it otherwise, and makes the list view
     * visible in both cases.
     */
    override fun onToggled(toggle: Boolean) {
        title.setIconEnable(!toggle, 2)
        refreshListView.refreshableView.visibility = View.VISIBLE
    }

    /**
     * Follows one task. Each callback first checks for an activity and then posts its work to the
     * UI thread before touching the adapter, since views may only change there.
     */
    internal inner class TaskProgressListener(val task: DownloadTask) :
        DownloadStateListener {
        override fun onDeleted() {
            LogUtils.debug("29217", "onDownloadDelete(DownloadFragment.java:248)------->>")
            if (activity != null) {
                val fragment = this@DownloadFragment
                activity!!.runOnUiThread { this.removeTaskFromAdapter(fragment, this) }
            }
        }

        /**
         * State becomes 3 right away, before the UI update. The posted reset then zeroes the
         * percent and finished size.
         */
        override fun onStop() {
            task.state = 3
            if (activity != null) {
                val fragment = this@DownloadFragment
                activity!!.runOnUiThread { this.resetTaskFromListener(fragment, this) }
            }
        }

        /**
         * Setting state 1 at once makes later onDataReceived calls skip, because they act only in
         * state 0 or 2.
         */
        override fun onFinished() {
            task.state = 1
            if (activity != null) {
                val fragment = this@DownloadFragment
                activity!!.runOnUiThread { this.refreshTaskInAdapter(fragment, this) }
            }
        }

        /**
         * Moves the task to state 0 on the UI thread; the state itself is not changed before
         * posting.
         */
        override fun onStarted() {
            if (activity != null) {
                val fragment = this@DownloadFragment
                activity!!.runOnUiThread { this.markRunning(this, fragment) }
            }
        }

        override fun onFailed(i: Int) {
            if (activity == null) return
            val fragment = this@DownloadFragment
            activity!!.runOnUiThread { this.handleErrorCode(i, fragment, this) }
        }

        /**
         * Progress is ignored once the task leaves state 0 or 2. updateProgress checks the state
         * again because it can change before the posted block runs.
         */
        override fun onDataReceived(loadedDataSize: Long, totalDataSize: Long, step: Int) {
            if ((task.state == 0) || task.state == 2) {
                if (activity != null) {
                    val fragment = this@DownloadFragment
                    activity!!.runOnUiThread {
                        this.updateProgress(
                            this,
                            loadedDataSize,
                            totalDataSize,
                            fragment
                        )
                    }
                }
            }
        }

        /**
         * Runs after onDeleted and removes the row of the listener's own task.
         */
        private fun removeTaskFromAdapter(
            fragment: DownloadFragment?,
            listener: TaskProgressListener
        ) {
            LogUtils.debug("29217", "run(DownloadFragment.java:254)------->>")
            fragment!!.adapter2!!.removeItem(listener.task)
        }

        /**
         * Code 5001 shows the message from ErrorMessages. A fixed set of other codes shows the
         * password-error toast and stores the code on the task, where handleTaskAction later reads
         * it. Any other code is only logged.
         */
        private fun handleErrorCode(
            i: Int,
            fragment: DownloadFragment?,
            listener: TaskProgressListener
        ) {
            LogUtils.info("123", "123LLDLFDFFFF$i")
            val context = AppContextHolder.getContext()
            val code = "$i"
            if (i == 5001) {
                fragment!!.showToast(ErrorMessages.getErrorMessage(i, context))
            } else if (
                TextUtils.equals(code, "14") ||
                TextUtils.equals(code, "15") ||
                TextUtils.equals(code, "7") ||
                TextUtils.equals(code, "3") ||
                TextUtils.equals(code, "1000005") ||
                TextUtils.equals(code, "401000") ||
                TextUtils.equals(code, "11")
            ) {
                val message = fragment!!.getString(R.string.device_manager_password_error)
                fragment.showToast(message)
                listener.task.errorCode = i
                fragment.adapter2!!.refreshItem(listener.task)
            }
        }

        /**
         * Uses the same reset as a retry, so a stopped task shows zero progress and can be started
         * again.
         */
        private fun resetTaskFromListener(
            fragment: DownloadFragment?,
            listener: TaskProgressListener
        ) {
            resetTaskAndStart(fragment!!, listener.task)
        }

        private fun refreshTaskInAdapter(
            fragment: DownloadFragment?,
            listener: TaskProgressListener
        ) {
            fragment!!.adapter2!!.refreshItem(listener.task)
        }

        /**
         * Percent is stored as a fraction from 0 to 1, so 250 of 1000 bytes gives 0.25. A total of
         * 0 gives NaN or Infinity, which is stored unchanged. On the first progress, state 2
         * becomes 0.
         */
        private fun updateProgress(
            listener: TaskProgressListener,
            loadedDataSize: Long,
            totalDataSize: Long,
            fragment: DownloadFragment?
        ) {
            if (listener.task.state == 0 || listener.task.state == 2) {
                listener.task.state = 0
                listener.task.setPercent((loadedDataSize.toDouble() / totalDataSize).toFloat())
                fragment!!.adapter2!!.refreshItem(listener.task)
            }
        }

        /**
         * After onStarted the task is in state 0, which onClick cancels only after confirmation.
         */
        private fun markRunning(
            listener: TaskProgressListener,
            fragment: DownloadFragment?
        ) {
            listener.task.state = 0
            fragment!!.adapter2!!.refreshItem(listener.task)
        }
    }

    companion object {
        private fun dispatchTask(fragment: DownloadFragment?, task: DownloadTask?) {
            fragment!!.handleTaskAction(task!!)
        }

        /**
         * Lets PasswordInputListener reach the dialog field. It returns null until
         * showPasswordDialog has run.
         */
        internal fun getEncryptInputDialog(fragment: DownloadFragment?): VideoEncryptInputDialog? {
            return fragment!!.encryptInputDialog
        }

        internal fun startDownloadTask(fragment: DownloadFragment?, task: DownloadTask?) {
            fragment!!.queueTask(task!!)
        }

        private fun showLocalDownloadTips(fragment: DownloadFragment?) {
            fragment?.showDownloadTipsDialog()
        }

        /**
         * Despite the name, this only resets the task to state 3 and does not start a download.
         */
        private fun resetTaskAndStart(fragment: DownloadFragment, task: DownloadTask?) {
            fragment.resetTaskForRetry(task!!)
        }

        /**
         * Runs on a worker thread, and the task list is reversed before states are set. A working
         * task takes state 0 and the percent of its entry in getWorkingTasks, found by indexOf and
         * so by equals. A tracked but not working task takes state 2, and an existing state 1 is
         * kept. Any other task gets 1 if its file exists and 3 if it does not.
         */
        private fun loadTasksInBackground(fragment: DownloadFragment) {
            val tasks = DownloadManager2.getInstance().allTasks
            val works = ProcessDownloadManager.instance.getWorkingTasks()
            tasks.reverse()
            for (task in tasks) {
                val manager = ProcessDownloadManager.instance
                if (manager.isWorking(task)) {
                    task.state = 0
                    val t = works[works.indexOf(task)]
                    task.setPercent(t.getmPercent())
                    continue
                }
                if (manager.isTaskTracked(task)) {
                    task.state = 2
                    continue
                }
                if (task.state == 1) continue
                if (FileUtils2.fileExists(task.getmFilePath())) {
                    task.state = 1
                } else {
                    task.state = 3
                }
            }

            val message = Message.obtain()
            message.obj = tasks
            message.what = 1
            message.arg1 = 0
            // If the fragment has lost its activity by now, the loaded list is dropped.
            fragment.activity?.runOnUiThread { handleLoadedTasks(fragment, message) }
        }

        private fun handleLoadedTasks(fragment: DownloadFragment, message: Message?) {
            fragment.handleMessage(message!!)
        }

        /**
         * New tasks are inserted at the top one by one, so a batch of A then B ends up as B, A.
         * Tasks already present by equals are skipped and get no second listener. With no adapter
         * yet, the results are dropped.
         */
        private fun mergeTasksIntoAdapter(fragment: DownloadFragment, list: MutableList<DownloadTask>) {
            val adapter = fragment.adapter2
            if (adapter != null) {
                val items = adapter.items
                for (task in list) {
                    if (!items.contains(task)) {
                        items.add(0, task)
                        fragment.addTaskListener(task)
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }

        /**
         * A task that has finished in the meantime is left alone. Any other task is reset to state
         * 3 before the cancel request.
         */
        private fun cancelDownloadConfirmed(task: DownloadTask, fragment: DownloadFragment, dialog: LCAlertDialog?, which: Int, width: Boolean) {
            if (task.state != 1) {
                resetTaskAndStart(fragment, task)
                ProcessDownloadManager.instance.cancelDownload(task)
            }
        }

        private fun clearListConfirmed(fragment: DownloadFragment, dialog: LCAlertDialog?, which: Int, width: Boolean) {
            fragment.clearDownloadList()
        }

        private fun deleteTaskConfirmed(task: DownloadTask, dialog: LCAlertDialog?, which: Int, width: Boolean) {
            ProcessDownloadManager.instance.deleteTask(task)
        }

        private fun clearRunningConfirmed(fragment: DownloadFragment, dialog: LCAlertDialog?, which: Int, width: Boolean) {
            fragment.clearDownloadList()
        }
    }
}
