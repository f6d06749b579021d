/*
 * A ShowInfoControl that displays nothing: the constructor ignores its callback, every show method
 * and setTaskAction has an empty body, and showRemoteError returns false.
 */
package com.lc.lib.http.http;

import app.base.ActionItem;
import app.base.ShowInfoControl;
import app.base.TaskAction;

import com.lc.btl.request2.BaseCallback;
import com.lc.stl.http.ApiResult;

public class ShowInfoControlImpl implements ShowInfoControl {
    public ShowInfoControlImpl(BaseCallback baseCallback) {

    }

    @Override
    public void showCancel() {

    }

    @Override
    public void setTaskAction(TaskAction requestCall) {

    }

    public void showNoData() {

    }

    @Override
    public boolean showRemoteError(ApiResult result) {
        return false;
    }

    @Override
    public void showOtherError(String info, Throwable extra) {

    }

    public void showMessage(String title, String content, ActionItem action) {

    }

    @Override
    public void showNetworkError(Throwable throwable) {

    }

}
