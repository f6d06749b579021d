/*
 * Declares storage and lookup of DownloadTask records: save, add, remove, list, find by URL and
 * clear, plus all-task and finished-task queries answered through ResultCallback.
 */
package com.mm.download.callback;

import com.mm.download.bean.DownloadTask;

import java.util.List;

/**
 * @Description: 录像下载
 */

public interface DownloadTaskManager {
    void saveTasks(List<DownloadTask> tasks);

    void addTask(DownloadTask task);

    void removeTask(DownloadTask task);

    List<DownloadTask> getTasks();

    DownloadTask findTaskByUrl(String url);

    void clearAll();

    void queryAllTasks(ResultCallback<DownloadTask> callback);

    void queryFinishedTasks(ResultCallback<DownloadTask> callback);

    void onTasksLoaded(List<DownloadTask> tasks);
}
