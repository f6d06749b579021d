/*
 * Frame layout that is both a loading control and a loading presenter. It passes every loading,
 * cancel and error call to a ViewControl that wraps this layout. The control is created in
 * readAttributes, so each delegating method relies on readAttributes having run before it is
 * called.
 */
package com.lc.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import app.base.LoadingControl;
import app.base.LoadingPresenter;
import app.base.TaskAction;

import com.lc.base.ui.control.ViewControl;
import com.lc.lib.ui.base.LfFrameLayout;
import com.lc.stl.http.ApiResult;

public class LCAboveView extends LfFrameLayout implements LoadingControl, LoadingPresenter {

    private ViewControl control;

    public LCAboveView(Context context) {
        super(context);
    }

    public LCAboveView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public LCAboveView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    protected void readAttributes(Context context, AttributeSet attributeSet) {
        super.readAttributes(context, attributeSet);
        // false makes the control non-silent, and this layout is passed in as the view group it
        // manages.
        control = ViewControl.create(this, false);
    }

    @Override
    public void dismissLoading() {
        control.dismissLoading();
    }

    public ViewControl getControl() {
        return control;
    }

    @Override
    public void setTaskAction(TaskAction action) {
        control.setTaskAction(action);
    }

    @Override
    public void showCancel() {
        control.showCancel();
    }

    @Override
    public void showLoading() {
        control.showLoading();
    }

    @Override
    public void showNetworkError(Throwable e) {
        control.showNetworkError(e);
    }

    @Override
    public void showOtherError(String error, Throwable what) {
        control.showOtherError(error, what);
    }

    @Override
    public boolean showRemoteError(ApiResult result) {
        // Returns the control's answer for the remote result unchanged.
        return control.showRemoteError(result);
    }
}
