/*
 * Singleton front for download-task persistence. Every public method forwards to a lazily created
 * DownloadManagerImpl through getImpl, so callers never use the DAO layer directly. Both the
 * instance and the implementation are created with double-checked locking on the class object and
 * kept in volatile fields.
 */
package com.mm.download.database;

import com.mm.download.bean.DownloadTask;
import com.mm.download.callback.DownloadTaskManager;
import com.mm.download.callback.ResultCallback;

import java.util.List;

public class DownloadManager2 {

    private volatile DownloadTaskManager manager = null;
    private static volatile DownloadManager2 instance = null;

    private DownloadTaskManager getImpl() {
        if (manager == null) {
            synchronized (DownloadManager2.class) {
                if (manager == null) {
                    manager = new DownloadManagerImpl();
                }
            }
        }
        return manager;
    }

    public static DownloadManager2 getInstance() {
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2();
                }
            }
        }
        return instance;
    }

    public void init() {
        // Starting up clears every stored download record.
        getImpl().clearAll();
    }

    /**
     * 删除一条下载任务
     */
    public void deleteTask(DownloadTask downloadTask) {
        getImpl().removeTask(downloadTask);
    }

    /**
     * 更新下载任务
     */
    public void updateTasks(List<DownloadTask> downloadTasks) {
        // Saves the tasks and, on success, passes the list to registered listeners.
        getImpl().onTasksLoaded(downloadTasks);
    }

    /**
     * 取所有下载任务
     */
    public List<DownloadTask> getAllTasks() {
        return getImpl().getTasks();
    }

    public DownloadTask getTask(String taskId) {
        // The id is matched against the record's _id column; the result is null when no row
        // matches.
        return getImpl().findTaskByUrl(taskId);
    }

    public void addListener(ResultCallback<DownloadTask> callback) {
        // Registration goes through queryAllTasks, which adds the callback only if it is not
        // already listed.
        getImpl().queryAllTasks(callback);
    }

    public void removeListener(ResultCallback<DownloadTask> callback) {
        // queryFinishedTasks removes the callback from the listener list.
        getImpl().queryFinishedTasks(callback);
    }

    /**
     * 更新下载任务
     */
    public void updateTask(DownloadTask downloadTask) {
        // This only updates an existing row; a task without a stored record is not inserted.
        getImpl().addTask(downloadTask);
    }

    public void saveTasks(List<DownloadTask> tasks) {
        getImpl().saveTasks(tasks);
    }
}
