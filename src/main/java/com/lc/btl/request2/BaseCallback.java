/*
 * Default task callback that drives optional UI controls. Loading is shown before the call and
 * dismissed after it. Successes go to ShowSuccessControl, while failures, network errors and other
 * errors go to ShowInfoControl. onComplete sorts a result into success or failure, and onException
 * builds a failure result before routing by exception type. Each control is optional: every use
 * checks for null, so a missing control silently skips that part of the UI.
 */
package com.lc.btl.request2;

import android.util.Log;

import com.lc.btl.base.LogTags;
import app.base.DebugConfig;
import app.base.LoadingControl;
import app.base.ShowInfoControl;
import app.base.ShowSuccessControl;
import app.base.UiControl;
import app.base.TaskCallback;
import app.base.ThreadUtils;

import com.lc.btl.request.LfResult;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.exception.LfException;
import com.lc.stl.exception.NetworkNotAvailableException;
import com.lc.stl.exception.NetworkResultParserException;
import com.lc.stl.http.ApiResult;

import java.net.SocketException;
import java.net.UnknownHostException;

public abstract class BaseCallback<T> implements TaskCallback<T> {

    /**
     * Volatile so that a cancel from one thread is seen by another thread that reads isCancel.
     */
    private volatile boolean cancel;
    protected LoadingControl iLoadingControl;
    protected ShowInfoControl showInfoControl;
    protected ShowSuccessControl showSuccessControl;

    public BaseCallback() {
        this.cancel = false;
    }

    /**
     * Same main-thread delivery as ApiTask.doFailure, but without the global failure hook. When
     * posted, it returns before onFailure has run.
     */
    protected final void _doFailure(final ApiResult failResult) {
        Log.d("LfApiTask", "doFailure()" + (failResult == null ? "" : failResult.toString()));
        if (ThreadUtils.isMainThread()) {
            onFailure(failResult);
        } else {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    onFailure(failResult);
                }
            });
        }
    }

    /**
     * Only sets the flag; nothing in this class stops work, so cancellation takes effect where
     * isCancel is checked.
     */
    public final void cancel() {
        this.cancel = true;
    }

    public ShowInfoControl getShowInfoControl() {
        return this.showInfoControl;
    }

    @Override
    public final boolean isCancel() {
        return this.cancel;
    }

    @Override
    public void onAfterCall() {
        Log.d("LFCallBack", "onAfterCall()");
        if (this.iLoadingControl != null) {
            this.iLoadingControl.dismissLoading();
        }
    }

    @Override
    public void onBeforeCall() {
        Log.d("LFCallBack", "onBeforeCall()");
        if (this.iLoadingControl != null) {
            this.iLoadingControl.showLoading();
        }
    }


    @Override
    public void onCancelled() {
        if (DebugConfig.isDebug()) {
            LogTags.frameworkTag.info("task is cancel");
        }
        if (this.showInfoControl != null) {
            this.showInfoControl.showCancel();
        }
    }

    /**
     * An ApiResult is split on isSuccess. Any other value, including null, is wrapped by
     * LfResult.success and treated as a success; for example, a plain String "ok" arrives at
     * onSuccess inside a success result.
     */
    @Override
    public void onComplete(T resp) {
        Log.d("LFCallBack", "onComplete()" + (resp == null ? "" : resp.toString()));
        if (resp instanceof ApiResult) {
            ApiResult<T> result = (ApiResult) resp;
            if (result.isSuccess()) {
                onSuccess(result);
            } else {
                onFailure(result);
            }
        } else {
            onSuccess(LfResult.success(resp));
        }
    }

    /**
     * Uses the same code mapping as ApiTask: the BusinessException's own code, 11 for no network,
     * -88888 otherwise. Unclassified errors are also logged, at error level with the stack trace
     * for non-LfException types and at debug level for LfException. For example,
     * UnknownHostException gives failure -88888 and then goes to onNetworkError.
     */
    @Override
    public void onException(Throwable e) {
        Log.d("LfApiTask", "onException()->" + e.getMessage());
        if (e instanceof BusinessException) {
            _doFailure(LfResult.failureWithDesc((((BusinessException) e).errorCode), ((BusinessException) e).errorDescription, ((BusinessException) e).errorReminder));
        } else if (e instanceof NetworkNotAvailableException) {
            _doFailure(LfResult.failureWithMsg(11, ""));
        } else {
            _doFailure(LfResult.failureWithMsg(-88888, ""));
        }
        Log.d("LFCallBack", "onException:" + e.getMessage());
        if (e instanceof NetworkNotAvailableException) {
            onNoNetwork(e);
        } else if ((e instanceof NetworkResultParserException) || (e instanceof SocketException) || (e instanceof UnknownHostException)) {
            onNetworkError(e);
        } else {
            if (!(e instanceof LfException)) {
                LogTags.taskTag.error("on other exception", e);
            } else {
                LogTags.taskTag.debug("on exception:%s", e.getMessage());
            }
            onOtherError(e);
        }
    }

    /**
     * Returns showRemoteError's result, or false when no info control is set.
     */
    public boolean onFailure(ApiResult e) {
        Log.d("LFCallBack", "onFailure()" + (e == null ? "" : e.toString()));
        if (this.showInfoControl != null) {
            return this.showInfoControl.showRemoteError(e);
        }
        return false;
    }


    protected void onNetworkError(Throwable e) {
        if (this.showInfoControl != null) {
            this.showInfoControl.showNetworkError(e);
        }
    }


    /**
     * Shown the same way as other network errors, through showNetworkError.
     */
    protected void onNoNetwork(Throwable e) {
        if (this.showInfoControl != null) {
            this.showInfoControl.showNetworkError(e);
        }
    }


    /**
     * Passes the exception's message, which may be null, together with the exception itself.
     */
    protected void onOtherError(Throwable e) {
        if (this.showInfoControl != null) {
            this.showInfoControl.showOtherError(e.getMessage(), e);
        }
    }



    public void onSuccess(ApiResult<T> e) {
        Log.d("LFCallBack", "onSuccess()" + (e == null ? "" : e.toString()));
        if (this.showSuccessControl != null) {
            this.showSuccessControl.showSuccess(e);
        }
    }


    /**
     * Empty hook, called on the main thread by ApiTask.postProgressInfo.
     */
    public void onProgressInfo(Object info) {
    }


    // A single control may implement several of the control interfaces
    public BaseCallback<T> setControl(UiControl control) {
        // The three checks are independent, so a control that implements all three interfaces
        // fills all three fields. Fields for interfaces the control does not implement keep their
        // previous value.
        if (control instanceof LoadingControl) {
            this.iLoadingControl = (LoadingControl) control;
        }
        if (control instanceof ShowInfoControl) {
            this.showInfoControl = (ShowInfoControl) control;
        }
        if (control instanceof ShowSuccessControl) {
            this.showSuccessControl = (ShowSuccessControl) control;
        }
        return this;
    }

    /**
     * Passing null turns off loading display, because onBeforeCall and onAfterCall check for null.
     */
    public BaseCallback<T> setLoading(LoadingControl iLoadingControl) {
        this.iLoadingControl = iLoadingControl;
        return this;
    }

    public BaseCallback<T> setShowInfoControl(ShowInfoControl showInfoControl) {
        this.showInfoControl = showInfoControl;
        return this;
    }

    public BaseCallback<T> setShowSuccessControl(ShowSuccessControl showSuccessControl) {
        this.showSuccessControl = showSuccessControl;
        return this;
    }
}
