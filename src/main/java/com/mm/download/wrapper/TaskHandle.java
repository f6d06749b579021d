/*
 * Wraps one DownloadTask in a final field, storing the given reference without copying it.
 */
package com.mm.download.wrapper;

import com.mm.download.bean.DownloadTask;

public class TaskHandle {

    private final DownloadTask task;

    public TaskHandle(DownloadTask task) {
        this.task = task;
    }

    public DownloadTask getTask() {
        return task;
    }

}
