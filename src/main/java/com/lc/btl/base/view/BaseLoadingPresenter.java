/*
 * Holds the state that loading presenters share: a loading flag, a cancel flag, a message and the
 * TaskAction to run or cancel. It also creates views by reflection from a class with a Context
 * constructor. Subclasses do the actual display, and canShowState lets them refuse visible state
 * changes.
 */
package com.lc.btl.base.view;

import android.content.Context;
import android.widget.Toast;

import app.base.LoadingControl;
import app.base.LoadingPresenter;
import app.base.common.context.AppContextHolder;
import app.base.DebugConfig;
import app.base.TaskAction;

public abstract class BaseLoadingPresenter implements LoadingControl, LoadingPresenter {

    protected boolean loading = false;
    protected boolean cancelable = false;
    protected TaskAction taskAction;
    private String message;

    public String getMessage() {
        // Falls back to a fixed default loading text when no message has been set.
        if (message == null) return "加载中...";
        return message;
    }

    /**
     * Needs a public constructor that takes exactly one Context. A null class or any failure
     * yields null, so callers must check the result.
     */
    protected <T> T instantiate(Context context, Class<T> cls) {
        T t = null;
        try {
            if(cls != null) {
                t = cls.getConstructor(Context.class).newInstance(context);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return t;
    }


    /**
     * @return 是否正在执行加载
     */
    public boolean isLoading() {
        return loading;
    }

    /**
     * @return 如果正在执行加载能否取消
     */
    public boolean isCancelable() {
        return cancelable;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }


    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void setTaskAction(TaskAction taskAction) {
        this.taskAction = taskAction;
    }

    @Override
    public void showCancel() {
        // The toast appears only in debug builds; release builds show nothing on cancel.
        if (DebugConfig.isDebug()) {
            Toast.makeText(AppContextHolder.getContext(), "task cancelled", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Always true here. StateLayout shows toasts instead of views whenever an override returns
     * false.
     */
    protected boolean canShowState() {
        return true;
    }

}
