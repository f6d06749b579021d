/*
 * Keeps one queue of download tasks and hands them, normally one at a time, to
 * ProcessDownloadWorker instances from a dedicated delivery thread. Callers queue tasks through
 * addDownloadTasks or restartTask; these land in prepareDownloadTasks and wake the delivery thread
 * through the lock and wakePending pair. The delivery thread waits while canDeliverNext holds,
 * then takes the head, starts a worker recorded in taskToWorker and passes itself as that worker's
 * callback. The callback methods update task state, notify the per-task listeners in taskListeners
 * and call removeTaskState, which wakes the thread for the next task. Every database write is
 * posted to mainHandler, and start must run before anything is delivered.
 */
package com.mm.download.logic

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import app.base.common.context.AppContextHolder
import app.ellalia.EllaLiaManager
import com.mm.android.mobilecommon.utils.FileUtils2
import com.mm.android.mobilecommon.files.media.FileMediaUtils
import app.base.ThreadUtils
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.utils.RecordFileUtils
import com.mm.download.R
import com.mm.download.bean.DownloadTask
import com.mm.download.callback.DownloadStateListener
import com.mm.download.callback.TaskControlListener
import com.mm.download.database.DownloadTaskDbManager
import com.mm.download.utils.RecordDownloadHelper
import com.mm.download.wrapper.TasksCancelledEvent
import com.mm.download.wrapper.TaskHandle
import com.mm.download.wrapper.TaskRef
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.Collections

class ProcessDownloadManager : ProcessDownloadWorker.WorkerCallback<DownloadTask> {

    /**
     * Read in the delivery loop and written by stopAndClearAll on a ThreadUtils thread; volatile
     * so the loop sees the change without taking a lock.
     */
    @Volatile
    private var isStopped: Boolean = false

    private var workerThread: Thread? = null
    /**
     * LinkedBlockingQueue lets a listener be added or removed while a callback iterates the same
     * queue; its iterator is weakly consistent and does not throw ConcurrentModificationException.
     */
    private val taskListeners = ConcurrentHashMap<DownloadTask, LinkedBlockingQueue<DownloadStateListener>>()
    /**
     * A task counts as working exactly while it has an entry here; removeTaskState drops the entry
     * when its worker reports deletion, completion or cancellation.
     */
    private val taskToWorker =
        ConcurrentHashMap<DownloadTask, TaskControlListener>()
    /**
     * Index 0 is the next task deliverTasks takes; compound check-then-act steps lock on the list
     * itself, not on lock.
     */
    private val prepareDownloadTasks: MutableList<DownloadTask> = Collections.synchronizedList(LinkedList())
    private val lock = Object()
    /**
     * Records a notify that came while the delivery thread was not yet waiting, so waitForWork
     * returns at once instead of missing it.
     */
    private var wakePending = false
    /**
     * Database writes, toasts and worker resumes are posted here, so they run on the main thread
     * in posting order.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        private const val TAG = "record-download"
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ProcessDownloadManager() }
        val instance: ProcessDownloadManager by instanceLazy
    }

    /**
     * The lambda holds the task object, so whatever state it has when the message runs is what
     * gets written.
     */
    private fun postTaskUpdate(task: DownloadTask) {
        mainHandler.post { updateTaskOnMain(task) }
    }

    private fun updateTaskOnMain(task: DownloadTask) {
        DownloadTaskDbManager.getInstance().updateTask(task)
    }

    /**
     * Compares free storage with the task's totalSize. When short, it also posts the toast, whose
     * follow-up cancels and empties the whole queue.
     */
    private fun hasEnoughSpace(task: DownloadTask): Boolean {
        val enough = FileUtils2.getAvailableStorageSize() >= task.totalSize
        if (!enough) {
            postSdcardFullWarning()
        }
        return enough
    }

    /**
     * Marks every task with state 3, the value onCancelled also sets, posts one
     * TasksCancelledEvent for the whole batch and persists them in one batched update.
     */
    private fun cancelTasks(tasks: List<DownloadTask>) {
        tasks.forEach { it.state = 3 }
        EventBus.getDefault().post(TasksCancelledEvent())
        postUpdateTasks(tasks)
    }

    private fun hasWorker(task: DownloadTask): Boolean = taskToWorker.containsKey(task)

    /**
     * The flag is set under the same monitor that waitForWork checks, so a wake arriving before
     * the delivery thread reaches wait() is not lost; after a stop it does nothing.
     */
    private fun wakeWorker() {
        if (!isStopped) {
            synchronized(lock) {
                wakePending = true
                lock.notifyAll()
            }
        }
    }

    /**
     * A task with a worker only gets onSuspend here, and nothing here deletes its row; a queued
     * task is removed and onDeleted runs directly, which deletes its row, notifies listeners and
     * drops its state.
     */
    private fun prepareDeleteDownloadTask(task: DownloadTask) {
        LogUtils.error(TAG, "prepareDeleteDownloadTask(ProcessDownloadManager.kt:379)------->>" + task.state)
        if (isWorking(task)) {
            LogUtils.error(TAG, "prepareDeleteDownloadTask(ProcessDownloadManager.kt:381)------->>")
            realDeleteDownloadingTask(task)
        } else {
            synchronized(prepareDownloadTasks) {
                LogUtils.error(TAG, "prepareDeleteDownloadTask(ProcessDownloadManager.kt:385)------->>")
                if (prepareDownloadTasks.contains(task)) {
                    prepareDownloadTasks.remove(task)
                    onDeleted(task)
                } else {
                    LogUtils.error(
                        TAG,
                        "prepareDeleteDownloadTask(ProcessDownloadManager.kt:390)------->>!mPrepareDownloadTasks.contains(task)"
                    )
                }
            }
        }
    }

    private fun startOrWake(task: DownloadTask) {
        if (!hasWorker(task)) {
            startWorker(task)
        } else {
            wakeWorker()
        }
    }

    /**
     * A running task gets its worker's onCancel; a queued one is removed and goes through
     * onCancelled, which resets progress and deletes its temp file. A task in neither place is
     * ignored.
     */
    private fun cancelPreparedTask(task: DownloadTask) {
        if (isWorking(task)) {
            pauseDownloadingTask(task)
        } else synchronized(prepareDownloadTasks) {
            if (prepareDownloadTasks.contains(task)) {
                prepareDownloadTasks.remove(task)
                onCancelled(task)
            }
        }
    }

    /**
     * Tasks already running or queued, matched by equals, are skipped, so queuing the same task
     * twice adds it once. With front true a task goes to the tail, otherwise to index 0, so a
     * batch [A, B] with front false ends up as B, A ahead of older entries. Only the added tasks
     * are returned, so callers wake and persist just for those.
     */
    private fun addPrepareTasks(tasks: List<DownloadTask>, front: Boolean): List<DownloadTask> {
        val addedTasks = LinkedList<DownloadTask>()
        synchronized(prepareDownloadTasks) {
            tasks.forEach { task ->
                if (!isTaskTracked(task)) {
                    if (front) {
                        prepareDownloadTasks.add(task)
                    } else {
                        prepareDownloadTasks.add(0, task)
                    }
                    addedTasks.add(task)
                    task.state = 2
                    EventBus.getDefault().post(TaskRef(task))
                }
            }
        }
        return addedTasks
    }

    /**
     * Suspends and drops every worker and empties the queue and listener map, but leaves isStopped
     * unset, so the delivery thread keeps running and waits for new tasks.
     */
    private fun release() {
        postClearTasks()
        prepareDownloadTasks.clear()
        taskListeners.clear()
        taskToWorker.forEach { (_, worker) -> worker.onSuspend() }
        taskToWorker.clear()
        ProcessDownloadWorker.cancelSharedTimer()
    }

    private fun realDeleteDownloadingTask(task: DownloadTask) {
        if (taskToWorker.containsKey(task)) {
            val workerListener = taskToWorker[task]!!
            workerListener.onSuspend()
        } else {
            LogUtils.error(TAG, "realDeleteDownloadingTask(ProcessDownloadManager.kt:396)------->>!mTaskToWorker.containsKey(task)")
        }
    }

    /**
     * Without a timeout this waits until wakeWorker notifies the monitor, or returns at once if a
     * notify came since the last wait. An interrupt from
     * stopAndClearAll is caught here so the caller's loop can re-check isStopped.
     */
    private fun waitForWork() {
        if (!isStopped) {
            synchronized(lock) {
                try {
                    if (!wakePending) lock.wait()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                // Cleared whether the wait ended by notify, by interrupt or was skipped, so each
                // wake is consumed once.
                wakePending = false
            }
        }
    }

    /**
     * The temp path mirrors the file's path below the download root: with root "/data/dl/" (length
     * 9) and file "/data/dl/cam/a.mp4" the suffix is "cam/a.mp4", appended to the temp directory
     * after a separator. A file path shorter than the root makes substring throw
     * StringIndexOutOfBoundsException.
     */
    private fun startWorker(task: DownloadTask) {
        if (task.tmpFilePath == null) {
            val baseUrl = task.getmFilePath()
            val rootLength = ProviderRouter.getAppHelper().getDownloadRootDir().length
            val tmpDir = ProviderRouter.getAppHelper().getDownloadTempDir()
            // Mirror the file's path below the download root into the temp directory
            task.setmTmpFilePath(tmpDir + File.separator + baseUrl.substring(rootLength))
        }
        task.state = 0
        val worker = ProcessDownloadWorker(this, task, mainHandler)
        // The worker is registered before onStarted and before it resumes, so isWorking and
        // hasDownloadingTask see it at once; runWorker checks isStopped again, so a stop in
        // between keeps the worker from resuming.
        if (!isStopped) {
            taskToWorker[task] = worker
            onStarted(task)
            mainHandler.post { runWorker(worker) }
        }
    }

    private fun runWorker(worker: TaskControlListener) {
        if (!isStopped) {
            worker.onResume()
        }
    }

    /**
     * Reached only after isWorking was true; the else branch covers a task whose worker entry went
     * away between the checks, marking it state 3 and persisting it without notifying listeners.
     */
    private fun pauseDownloadingTask(task: DownloadTask) {
        if (taskToWorker.containsKey(task)) {
            val workerListener = taskToWorker[task]!!
            workerListener.onCancel()
        } else {
            synchronized(prepareDownloadTasks) {
                if (prepareDownloadTasks.contains(task)) {
                    prepareDownloadTasks.remove(task)
                    task.state = 3
                    postTaskUpdate(task)
                }
            }
        }
    }

    // True while the delivery thread has to wait before handing out the next task
    private fun canDeliverNext(): Boolean =
        (prepareDownloadTasks.isEmpty() || (
                prepareDownloadTasks.size > 0 &&
                        canStartTask(prepareDownloadTasks[0])))

    /**
     * A true result keeps the delivery thread waiting. One registered worker gives true; zero
     * workers and enough storage give false, so the head is delivered. Each call with too little
     * storage posts the full-storage toast again.
     */
    private fun canStartTask(task: DownloadTask): Boolean {
        var hasSpace = taskToWorker.size >= 1
        val spaceInsufficient = !hasEnoughSpace(task)
        return prepareDownloadTasks.isEmpty() || hasSpace || spaceInsufficient
    }

    /**
     * Only the queued tasks lose their listeners; running tasks keep theirs.
     */
    private fun clearPrepareTasks() {
        synchronized(prepareDownloadTasks) {
            prepareDownloadTasks.forEach { task ->
                if (taskListeners.containsKey(task)) {
                    taskListeners.remove(task)
                }
            }
            prepareDownloadTasks.clear()
        }
    }

    /**
     * Called from onDeleted, onCompleted and onCancelled. Waking only when no worker remains and
     * the queue is non-empty is what lets the next queued task start.
     */
    private fun removeTaskState(task: DownloadTask) {
        if (taskListeners.containsKey(task)) {
            taskListeners.remove(task)
        }
        if (taskToWorker.containsKey(task)) {
            taskToWorker.remove(task)
        }
        if (taskToWorker.size < 1 && (!prepareDownloadTasks.isEmpty()) && !isStopped) {
            wakeWorker()
        }
    }

    private fun postClearTasks() {
        mainHandler.post { clearTasks() }
    }

    private fun clearTasks() {
        DownloadTaskDbManager.getInstance().clearAll()
    }

    private fun postDeleteTask(task: DownloadTask) {
        mainHandler.post { deleteTaskOnMain(task) }
    }

    private fun deleteTaskOnMain(task: DownloadTask) {
        DownloadTaskDbManager.getInstance().deleteTask(task)
    }

    private fun postInsertTasks(tasks: List<DownloadTask>) {
        mainHandler.post { insertTasksOnMain(tasks) }
    }

    private fun insertTasksOnMain(tasks: List<DownloadTask>) {
        DownloadTaskDbManager.getInstance().insertTasks(tasks)
    }

    private fun postUpdateTasks(tasks: List<DownloadTask>) {
        mainHandler.post { updateTasksOnMain(tasks) }
    }

    private fun updateTasksOnMain(tasks: List<DownloadTask>) {
        DownloadTaskDbManager.getInstance().updateTasks(tasks)
    }

    /**
     * Only the batch's first task is reported, tagged "sd" for DeviceLocal and "cloud" otherwise,
     * and not at all for an IP record. The delivery thread is woken before the rows are saved on a
     * ThreadUtils thread.
     */
    private fun enqueueTasks(tasks: List<DownloadTask>, front: Boolean, saveToDb: Boolean) {
        if (tasks.isNotEmpty()) {
            val task = tasks[0]
            if (!task.isIpRecord) {
                RecordDownloadHelper.reportRecordDownload(
                    task.productId, task.getmDeviceSN(), task.channelIndex.toString(),
                    if (task.sourceType == DownloadTask.SourceType.DeviceLocal) "sd" else "cloud"
                )
            }
        }
        val addedTasks = addPrepareTasks(tasks, front)
        if (!addedTasks.isEmpty()) {
            wakeWorker()
            ThreadUtils.execute {
                saveOrUpdateTasks(saveToDb, addedTasks)
            }
        }
    }

    // Existing records are updated, new ones inserted
    private fun saveOrUpdateTasks(saveToDb: Boolean, tasks: List<DownloadTask>) {
        if (!saveToDb) {
            postInsertTasks(tasks)
        } else {
            postUpdateTasks(tasks)
        }
    }

    /**
     * Runs on a ThreadUtils thread and queries the table directly. With rows of ids 1 and 2,
     * downloaded tasks [2, 3] insert only task 3, and a pending task with id 1 takes row 1's
     * passwod value. A null or empty table inserts every downloaded task. Pending tasks are then
     * queued with front true and inserted.
     */
    private fun syncTasksWithDb(downloadedTasks: List<DownloadTask>, pendingTasks: List<DownloadTask>) {
        val dbTasks = DownloadTaskDbManager.getInstance().queryAllTasks()
        val insertToDb = LinkedList<DownloadTask>()
        if (dbTasks != null && dbTasks.size != 0) {
            downloadedTasks.forEach { task ->
                var found = false
                for (dbTask in dbTasks) {
                    if (task.equalsById(dbTask.id)) {
                        found = true
                        break
                    }
                }
                if (!found) {
                    insertToDb.add(task)
                }
            }
            pendingTasks.forEach { task ->
                for (dbTask in dbTasks) {
                    if (task.equalsById(dbTask.id)) {
                        task.password = dbTask.passwod
                        break
                    }
                }
            }
        } else {
            insertToDb.addAll(downloadedTasks)
        }
        postInsertTasks(insertToDb)
        enqueueTasks(pendingTasks, true, false)
    }

    private fun postSdcardFullWarning() {
        mainHandler.post { showSdcardFullToast() }
    }

    /**
     * Runs on the main thread. Afterwards a background job cancels a snapshot of the queue, so
     * clearPrepareTasks cannot change the list being cancelled, then empties it; running workers
     * are not touched.
     */
    private fun showSdcardFullToast() {
        val context = AppContextHolder.getContext()
        Toast.makeText(
            context,
            context.resources.getString(R.string.play_module_download_manager_fail_sdcard_full),
            Toast.LENGTH_SHORT
        ).show()
        ThreadUtils.execute {
            cancelTasks(LinkedList(prepareDownloadTasks))
            clearPrepareTasks()
        }
    }

    private fun startWorkerThread() {
        workerThread = Thread {
            deliverTasks()
        }.apply { start() }
    }

    /**
     * The inner loop re-evaluates canDeliverNext after every wake, so a spurious or interrupt wake
     * just waits again. Nothing is taken while any queued or running task has state 0.
     */
    private fun deliverTasks() {
        while (!isStopped) {
            while (canDeliverNext() && !isStopped) {
                waitForWork()
            }
            if (isStopped) {
                LogUtils.error(TAG, "Deliver Download Task Thread stop")
                return
            }
            if (!hasDownloadingTask()) {
                if (!prepareDownloadTasks.isEmpty()) {
                    try {
                        val task = prepareDownloadTasks[0]
                        prepareDownloadTasks.removeAt(0)
                        startOrWake(task)
                        // The thumbnail is fetched on the delivery thread after the worker is
                        // scheduled, using the device password decrypted from the task; any
                        // exception is printed and the loop goes on.
                        FileUtils2.downloadThumbnail(
                            task.thumbUrl, task.thumbPath,
                            EllaLiaManager.getPwdManager().decryptPwd(task.getmDeviceSN(), task.password)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        LogUtils.error(TAG, "Deliver Download Task Thread stop")
    }

    /**
     * isStopped is set before the interrupt so the woken delivery thread exits instead of waiting
     * again. Clearing pending handler messages drops any database writes still queued, before
     * the cancel update is posted.
     */
    private fun stopAndClearAll() {
        mainHandler.removeCallbacksAndMessages(null)
        // Collects queued tasks plus every task that has listeners; a running task with no
        // listener is not marked cancelled here.
        val tasks = LinkedList<DownloadTask>()
        tasks.addAll(prepareDownloadTasks)
        tasks.addAll(taskListeners.keys)
        cancelTasks(tasks)
        FileUtils2.deletePath(RecordFileUtils.getDownloadTmpDir())
        isStopped = true
        workerThread?.interrupt()
        // Workers are cancelled without onStop reaching listeners, and the queue and listener map
        // are emptied.
        stopWorkers(false)
        ProcessDownloadWorker.cancelSharedTimer()
    }

    /**
     * Matches by id against running tasks first, then queued ones.
     */
    fun hasTaskById(sourceId: String?): Boolean {
        synchronized(taskToWorker) {
            taskToWorker.keys.forEach { task ->
                if (task.equalsById(sourceId)) {
                    return true
                }
            }
        }
        synchronized(prepareDownloadTasks) {
            prepareDownloadTasks.forEach { task ->
                if (task.equalsById(sourceId)) {
                    return true
                }
            }
        }
        return false
    }

    fun isWorking(downloadTask: DownloadTask): Boolean = taskToWorker.containsKey(downloadTask)

    /**
     * State 0 is what startWorker and onStarted set, so this is true once any queued or running
     * task has been started; each hit is logged.
     */
    fun hasDownloadingTask(): Boolean {
        synchronized(prepareDownloadTasks) {
            if (!prepareDownloadTasks.isEmpty()) {
                for (prepareTask in prepareDownloadTasks) {
                    if (prepareTask.state == 0) {
                        LogUtils.error(TAG, "(ProcessDownloadManager.kt:185)------->>正在下载=${prepareTask.recordId}")
                        return true
                    }
                }
            }
        }
        synchronized(taskToWorker) {
            if (!taskToWorker.isEmpty()) {
                val tasks = taskToWorker.keys()
                while (tasks.hasMoreElements()) {
                    val task = tasks.nextElement()
                    if (task.state == 0) {
                        LogUtils.error(TAG, "(ProcessDownloadManager.kt:199)------->>正在下载=${task.recordId}")
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * True when the task, compared with equals, has a worker or sits in the queue.
     */
    fun isTaskTracked(task: DownloadTask): Boolean =
        synchronized(this) {
            taskToWorker.containsKey(task)
                    || prepareDownloadTasks.contains(task)
        }

    fun hasPendingTasks(): Boolean =
        !(taskToWorker.isEmpty() && prepareDownloadTasks.isEmpty())

    /**
     * Forwards the error code to listeners only; the task's state and its worker entry stay as
     * they are.
     */
    override fun onError(t: DownloadTask, i: Int) {
        if (taskListeners.containsKey(t)) {
            taskListeners[t]!!.forEach { listener -> listener.onFailed(i) }
        }
    }

    /**
     * Resets percent to 0 and state to 0 and persists both.
     */
    override fun onStarted(downloadTask: DownloadTask) {
        if (taskListeners.containsKey(downloadTask)) {
            taskListeners[downloadTask]!!.forEach { it.onStarted() }
        }
        downloadTask.percent = 0f
        downloadTask.state = 0
        postTaskUpdate(downloadTask)
    }

    /**
     * The row delete is posted before listeners hear onDeleted, and removeTaskState may then wake
     * the delivery thread.
     */
    override fun onDeleted(downloadTask: DownloadTask) {
        postDeleteTask(downloadTask)
        if (taskListeners.containsKey(downloadTask)) {
            LogUtils.error(TAG, "processDownloadDelete(ProcessDownloadManager.kt:469)------->>")
            taskListeners[downloadTask]!!.forEach { it.onDeleted() }
        } else {
            LogUtils.error(TAG, "processDownloadDelete(ProcessDownloadManager.kt:475)------->>!mTaskToListener.containsKey(downloadTask)")
        }
        removeTaskState(downloadTask)
    }

    override fun onCompleted(downloadTask: DownloadTask) {
        EventBus.getDefault().post(TaskHandle(downloadTask))
        // The listeners look for the finished file in the record folder, so they hear of the
        // completion once it is moved there (they are taken before the task stops being tracked).
        val listeners = taskListeners[downloadTask]
        // Any failure while moving the file is printed; the media broadcasts in finally and the
        // onFinished calls below still happen.
        try {
            try {
                downloadTask.percent = 1f
                downloadTask.state = 1
                postTaskUpdate(downloadTask)
                removeTaskState(downloadTask)
                val filePaths = arrayListOf<String>()
                FileMediaUtils.collectFiles(
                    RecordFileUtils.getRecordDir(), filePaths, ".mp4"
                )
                var s = downloadTask.getmFilePath()
                val title = RecordFileUtils.extractTitle(s, true)
                // Drop older files that carry the same title before moving the new one in
                filePaths.forEach { filePath ->
                    if (RecordFileUtils.extractTitle(filePath, true) == title) {
                        FileUtils2.deletePath(filePath)
                    }
                }
                FileUtils2.renameFile(downloadTask.tmpFilePath, downloadTask.getmFilePath())
            } catch (th: Exception) {
                th.printStackTrace()
            }
        } finally {
            val context = AppContextHolder.getContext()
            context.applicationContext.sendBroadcast(Intent("com.android.camera.NEW_PICTURE"))
            context.applicationContext.sendBroadcast(Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE"))
        }
        listeners?.forEach { it.onFinished() }
    }

    /**
     * Progress after a cancel (state 3) is ignored. percent is i / j, so i = 250 and j = 1000 give
     * 0.25; j = 0 gives Infinity or NaN from double division rather than an exception.
     */
    override fun onProgress(downloadTask: DownloadTask, i: Long, j: Long, i2: Int) {
        if (downloadTask.state != 3) {
            downloadTask.percent = (i.toDouble() / j).toFloat()
            if (taskListeners.containsKey(downloadTask)) {
                taskListeners[downloadTask]!!.forEach { it.onDataReceived(i, j, i2) }
            }
        }
    }

    /**
     * Resets finishSize and percent, so the deleted temp file means a restart begins from zero.
     */
    override fun onCancelled(downloadTask: DownloadTask) {
        downloadTask.finishSize = 0L
        downloadTask.percent = 0f
        downloadTask.state = 3
        postTaskUpdate(downloadTask)
        if (taskListeners.containsKey(downloadTask)) {
            taskListeners[downloadTask]!!.forEach { it.onStop() }
        }
        removeTaskState(downloadTask)
        FileUtils2.deletePath(downloadTask.tmpFilePath)
    }

    /**
     * Each worker gets onCancel and the map is cleared; listeners hear onStop only when
     * isNeedStopListener is true. The queue and listener map are emptied without any database
     * update.
     */
    fun stopWorkers(
        isNeedStopListener: Boolean
    ) {
        synchronized(taskToWorker) {
            taskToWorker.forEach { it ->
                val odl = it.value
                odl.onCancel()
            }
            taskToWorker.clear()
        }
        if (isNeedStopListener) {
            val taskKeys = taskListeners.keys()
            while (taskKeys.hasMoreElements()) {
                val task = taskKeys.nextElement()
                taskListeners[task]!!.forEach { it.onStop() }
            }
        }
        prepareDownloadTasks.clear()
        taskListeners.clear()
    }

    /**
     * Matching running tasks get onCancel but keep their entries until a callback removes them;
     * their listeners are dropped here, so later callbacks for them find none.
     */
    fun removeTasksBySourceType(
        sourceType: DownloadTask.SourceType
    ) {
        synchronized(taskToWorker) {
            taskToWorker.forEach { it ->
                val task = it.key
                val odl = it.value
                if (task.sourceType == sourceType) {
                    odl.onCancel()
                }
            }
        }
        // The queue is rebuilt under its lock, so a task added meanwhile is not lost.
        synchronized(prepareDownloadTasks) {
            val filteredList =
                prepareDownloadTasks.filter { it.sourceType != sourceType }
            prepareDownloadTasks.clear()
            prepareDownloadTasks.addAll(filteredList)
        }
        val removableKeys =
            taskListeners.entries.filter { it.key.sourceType == sourceType }
                .map { it.key }
        removableKeys.forEach { taskListeners.remove(it) }
    }

    /**
     * Locking the map keeps two threads from each creating a queue for the same task; adding one
     * listener twice makes it hear every event twice.
     */
    fun addTaskListener(task: DownloadTask, listener: DownloadStateListener) {
        synchronized(taskListeners) {
            if (taskListeners.containsKey(task)) {
                val odl = taskListeners[task]
                odl!!.add(listener)
            } else {
                val listeners = LinkedBlockingQueue<DownloadStateListener>().apply {
                    add(listener)
                }
                taskListeners[task] = listeners
            }
        }
    }

    fun releaseAll() {
        release()
    }

    /**
     * state 2 is set even if the task is already tracked and nothing is added. front false puts it
     * at index 0, so it is the next task delivered, and saveToDb true updates its existing row.
     */
    fun restartTask(task: DownloadTask) {
        task.state = 2
        val tasks = LinkedList<DownloadTask>()
        tasks.add(task)
        enqueueTasks(tasks, false, true)
    }

    /**
     * A task whose final file already exists is marked state 1 and only recorded; the rest are
     * queued. The database work runs on a ThreadUtils thread.
     */
    fun addDownloadTasks(downloadTasks: List<DownloadTask>) {
        val pendingTasks = LinkedList<DownloadTask>()
        val downloadedTasks = LinkedList<DownloadTask>()
        downloadTasks.forEach { task ->
            when {
                FileUtils2.fileExists(task.getmFilePath()) -> {
                    task.state = 1
                    downloadedTasks.add(task)
                }
                else -> pendingTasks.add(task)
            }
        }
        ThreadUtils.execute {
            syncTasksWithDb(
                downloadedTasks,
                pendingTasks
            )
        }
    }

    fun deleteTask(task: DownloadTask) {
        prepareDeleteDownloadTask(task)
    }

    /**
     * Searches running tasks, then queued ones, while holding the queue lock, and returns the
     * first match.
     */
    fun findTaskById(sourceId: String): DownloadTask? {
        synchronized(prepareDownloadTasks) {
            taskToWorker.keys.forEach { task ->
                if (task.equalsById(sourceId)) {
                    return task
                }
            }
            prepareDownloadTasks.forEach { task ->
                if (task.equalsById(sourceId)) {
                    return task
                }
            }
            return null
        }
    }

    fun cancelDownload(task: DownloadTask) {
        cancelPreparedTask(task)
    }

    /**
     * Returns a copy, so later changes to the map do not show up in it.
     */
    fun getWorkingTasks(): List<DownloadTask> =
        LinkedList<DownloadTask>().apply { addAll(taskToWorker.keys) }

    /**
     * Results follow the order of sourceIds; a repeated id, or a task matching several ids,
     * appears once per match.
     */
    fun findTasksByIds(sourceIds: List<String>): List<DownloadTask> {
        val resultTasks = LinkedList<DownloadTask>()
        synchronized(prepareDownloadTasks) {
            sourceIds.forEach { sourceId ->
                taskToWorker.keys.forEach { task ->
                    if (task.equalsById(sourceId)) {
                        resultTasks.add(task)
                    }
                }
                prepareDownloadTasks.forEach { task ->
                    if (task.equalsById(sourceId)) {
                        resultTasks.add(task)
                    }
                }
            }
        }
        return resultTasks
    }

    /**
     * Serial numbers match without regard to case; an empty deviceId returns an empty list.
     */
    fun findTasksByDevice(deviceId: String): List<DownloadTask> {
        val resultTasks = LinkedList<DownloadTask>()
        if (TextUtils.isEmpty(deviceId)) {
            return resultTasks
        }
        synchronized(prepareDownloadTasks) {
            taskToWorker.keys.forEach { task ->
                if (deviceId.equals(task.getmDeviceSN(), true)) {
                    resultTasks.add(task)
                }
            }
            prepareDownloadTasks.forEach { task ->
                if (deviceId.equals(task.getmDeviceSN(), true)) {
                    resultTasks.add(task)
                }
            }
        }
        return resultTasks
    }

    /**
     * A running manager is not started a second time: a second delivery thread would start the
     * queue's tasks side by side.
     */
    fun start() {
        if (!isStopped && workerThread?.isAlive == true) return
        // Cleared before the new thread starts, so its loop does not exit at once.
        isStopped = false
        startWorkerThread()
    }

    /**
     * Runs on a ThreadUtils thread, so this returns before the stop has finished.
     */
    fun stopAndReset() {
        ThreadUtils.execute {
            stopAndClearAll()
        }
    }

    /**
     * The map entry goes when its last listener is removed, so later callbacks skip that task's
     * listener step.
     */
    fun removeTaskListener(task: DownloadTask, listener: DownloadStateListener) {
        synchronized(taskListeners) {
            if (taskListeners.containsKey(task)) {
                val listeners = taskListeners[task]
                listeners!!.remove(listener)
                if (listeners.isEmpty()) {
                    taskListeners.remove(task)
                }
            }
        }
    }
}
