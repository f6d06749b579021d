/*
 * Builds background tasks, mostly HTTP requests, and submits them to the shared TaskManager, which
 * groups them by group name and tag. A request goes from an ApiRequest to a RequestConfig, then to
 * a BackgroundTask that calls HttpHelper.execute2, and finally to a Task. Every task is submitted
 * with auto-start turned off, so the TaskManager decides when it runs. If the callback has an
 * InfoControl, that control is given a TaskAction, so it can restart or cancel the task later. The
 * other methods forward cancel, bind, pause and resume calls to the TaskManager by tag or group.
 */
package com.lc.btl.util;

import app.base.TaskAction;
import app.base.BackgroundTask;
import app.base.Task;
import app.base.TaskManager;
import app.base.InfoControl;
import com.lc.btl.request2.ApiTask;
import com.lc.btl.request2.BaseCallback;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.http.ApiRequest;
import com.lc.stl.http.ApiResult;
import com.lc.stl.http.RequestBuilder2;
import com.lc.stl.http.RequestConfig;

public final class TaskHelper {
    private static TaskManager sTaskManager = TaskManager.getInstance();

    public static Task createRequestTask(String tag, String group, ApiRequest apiRequest, Object param, final BaseCallback baseCallback) {
        RequestBuilder2 builder = apiRequest.getRequestBuilder();
        // A null param leaves the builder's parameters unchanged.
        if (param != null) {
            builder.setParams(param);
        }
        // The config is built now, on the caller's thread, and only the HTTP call runs in the
        // background.
        final RequestConfig requestConfig = builder.build();
        return createHttpTask(tag, group, requestConfig, baseCallback);
    }

    public static Task createHttpTask(String tag, String group, final RequestConfig requestConfig, final BaseCallback baseCallback) {
        // This method takes tag before group, while createTaskWithInfo takes group first. The
        // arguments are swapped here to match.
        return createTaskWithInfo(group, tag, new BackgroundTask() {
            @Override
            public ApiResult onBackground() throws BusinessException {
                return HttpHelper.execute2(requestConfig);
            }
        }, baseCallback);
    }

    public static Task newTask(final String group, final String tag, final BackgroundTask job, final BaseCallback baseCallback) {
        return Task.create(job, baseCallback).setGroup(group).setTag(tag);
    }

    public static void cancelTask(String tag) {
        sTaskManager.cancel(tag);
    }

    public static void bindTag(String tag, String group) {
        sTaskManager.bind(group, tag);
    }

    public static void pauseTask(String group) {
        sTaskManager.pause(group);
    }

    public static void resumeTask(String group) {
        sTaskManager.resume(group);
    }

    public static Task createTask(String group, final ApiTask apiTask) {
        // Every task made here uses the fixed tag "dg". The ApiTask serves as both the job and the
        // callback.
        return createTaskWithInfo(group, "dg", apiTask, apiTask);
    }

    public static Task createTaskWithKey(String group, String tag, final ApiTask apiTask) {
        return createTaskWithInfo(group, tag, apiTask, apiTask);
    }

    public static Task createTaskWithInfo(String group, String tag, final BackgroundTask backgroundJob, final BaseCallback baseCallback) {
        InfoControl infoControl = null;
        // A null callback means no InfoControl, so the plain path below is used.
        if (baseCallback != null) {
            infoControl = baseCallback.getShowInfoControl();
        }
        Task task;

        if (infoControl != null) {
            final String finalTag = tag;
            final String finalGroup = group;
            // lets the info control re-run the task later
            final TaskAction taskAction = new TaskAction() {
                private Task task;

                @Override
                public void run() {
                    if (task != null) {
                        sTaskManager.restart(task);
                    } else {
                        sTaskManager.bind(finalGroup, finalTag);
                    }
                }

                @Override
                public void cancel() {
                    if (task != null) {
                        task.cancel();
                    }
                }

                @Override
                public Task create() {
                    task = newTask(finalGroup, finalTag, backgroundJob, baseCallback);
                    task.setAutoStart(false);
                    // The field is set before submit, so run and cancel act on the newest task.
                    sTaskManager.submit(task);
                    return task;
                }
            };

            // The action is registered before the first task is created and submitted.
            infoControl.setTaskAction(taskAction);
            task = taskAction.create();
        } else {
            task = newTask(group, tag, backgroundJob, baseCallback);
            // Same submission as the TaskAction path, but nothing is kept for a later restart.
            task.setAutoStart(false);
            sTaskManager.submit(task);
        }
        return task;
    }

}
