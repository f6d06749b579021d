/*
 * Base presenter that builds tasks through TaskHelper from a tag and a task key. Subclasses supply
 * the tag. The key comes from tagSource, or from the class name when tagSource is null.
 */
package com.lc.btl.presenter;

import app.base.Task;
import app.base.TaskKeyOwner;

import com.lc.btl.request2.ApiTask;
import com.lc.btl.util.TaskHelper;
import com.lc.stl.mvp.MvpObserver;

public abstract class BasePresenter2 implements MvpObserver {
    /**
     * Package-visible, and left null by this class; a null value makes getTaskKey fall back to the
     * class name.
     */
    TaskKeyOwner tagSource;

    protected BasePresenter2() {
    }

    public final <T> Task newTask(ApiTask<T> callback) {
        return TaskHelper.createTaskWithKey(this.getTag(), getTaskKey(), callback);
    }



    /**
     * Uses the caller's tag instead of getTag, but keeps the same task key.
     */
    public final <T> Task newTaskWithTag(String tag, ApiTask<T> callback) {
        return TaskHelper.createTaskWithKey(tag, getTaskKey(), callback);
    }


    public abstract String getTag();

    @Override
    public String getTaskKey() {
        // Without a key source the class name serves as the task key
        if (tagSource == null) {
            return this.getClass().getName();
        }

        return tagSource.getTaskKey();
    }

}
