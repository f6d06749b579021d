/*
 * Background-task callback that can forward each callback to an interceptor BaseCallback, using
 * the inherited handling when no interceptor is set. An exception becomes a failure ApiResult that
 * runs through doGlobalFailHandler and then onFailure on the main thread. The exception is then
 * routed to exactly one of the no-network, network-error or other-error handlers. Progress from
 * background work reaches onProgressInfo on the main thread through postProgressInfo.
 */
package com.lc.btl.request2;

import android.util.Log;

import androidx.annotation.CallSuper;

import com.lc.btl.base.LogTags;
import app.base.ShowInfoControl;
import app.base.BackgroundTask;
import app.base.ThreadUtils;

import com.lc.btl.request.LfResult;
import com.lc.btl.util.JsonHelper;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.exception.NetworkNotAvailableException;
import com.lc.stl.exception.NetworkResultParserException;
import com.lc.stl.http.ApiResult;

import java.net.SocketException;
import java.net.UnknownHostException;

public abstract class ApiTask<T> extends BaseCallback<T> implements BackgroundTask<ApiResult<T>> {

    // When set, callbacks are forwarded to this instead of the default handling
    private BaseCallback<T> interceptor;

    /**
     * The global handler always runs before onFailure, and both run on the main thread. Off the
     * main thread the pair is posted, so this method returns before either one has run.
     */
    protected final void doFailure(final ApiResult failResult) {
        Log.d("LfApiTask", "doFailure()" + (failResult == null ? "" : failResult.toString()));
        if (ThreadUtils.isMainThread()) {
            doGlobalFailHandler(failResult);
            onFailure(failResult);
        } else {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    doGlobalFailHandler(failResult);
                    onFailure(failResult);
                }
            });
        }
    }

    /**
     * Empty hook that subclasses override to react to every failure before onFailure. It is not
     * forwarded to the interceptor.
     */
    public void doGlobalFailHandler(ApiResult result) {

    }

    /**
     * Never returns null: without an interceptor it returns this task itself.
     */
    public BaseCallback<T> getInterceptor() {
        if (interceptor != null) {
            return interceptor;
        }
        return this;
    }

    /**
     * Final, so subclasses cannot bypass the interceptor's control; without an interceptor the
     * inherited field is used.
     */
    @Override
    public final ShowInfoControl getShowInfoControl() {
        if (this.interceptor != null) {
            return this.interceptor.getShowInfoControl();
        }
        return super.getShowInfoControl();
    }

    @CallSuper
    @Override
    public void onAfterCall() {
        Log.d("LfApiTask", "onAfterCall()");
        if (this.interceptor != null) {
            this.interceptor.onAfterCall();
        } else {
            super.onAfterCall();
        }
    }

    @CallSuper
    @Override
    public void onBeforeCall() {
        Log.d("LfApiTask", "onBeforeCall()");
        if (this.interceptor != null) {
            this.interceptor.onBeforeCall();
        } else {
            super.onBeforeCall();
        }
    }

    @Override
    public final void onCancelled() {
        Log.d("LfApiTask", "onCancelled()");
        if (this.interceptor != null) {
            this.interceptor.onCancelled();
        } else {
            super.onCancelled();
        }
    }

    /**
     * BusinessException passes on its own code, description and reminder;
     * NetworkNotAvailableException gives code 11; anything else gives -88888. For example, a
     * SocketException first produces failure -88888 and then goes to onNetworkError. Unlike
     * BaseCallback, this version does not log the exception through taskTag.
     */
    @Override
    public void onException(Throwable e) {
        Log.d("LfApiTask", "onException()->" + e.getMessage());
        if (e instanceof BusinessException) {
            doFailure(LfResult.failureWithDesc((((BusinessException) e).errorCode), ((BusinessException) e).errorDescription, ((BusinessException) e).errorReminder));
        } else if (e instanceof NetworkNotAvailableException) {
            doFailure(LfResult.failureWithMsg(11, ""));
        } else {
            doFailure(LfResult.failureWithMsg(-88888, ""));
        }
        // The failure is reported once, above; the error then goes to its handler, which forwards
        // to the interceptor when one is set.
        if (e instanceof NetworkNotAvailableException) {
            onNoNetwork(e);
        } else if ((e instanceof NetworkResultParserException) || (e instanceof SocketException) || (e instanceof UnknownHostException)) {
            onNetworkError(e);
        } else {
            onOtherError(e);
        }
    }

    /**
     * Returns the interceptor's result when one is set, otherwise whatever the inherited
     * showInfoControl handling returns.
     */
    @Override
    public boolean onFailure(ApiResult e) {
        Log.d("LfApiTask", "onFailure()" + (e == null ? "" : e.toString()));
        if (this.interceptor != null) {
            return this.interceptor.onFailure(e);
        } else {
            return super.onFailure(e);
        }
    }

    @Override
    protected final void onNetworkError(Throwable e) {
        if (this.interceptor != null) {
            this.interceptor.onNetworkError(e);
        } else {
            super.onNetworkError(e);
        }
    }

    @Override
    protected final void onNoNetwork(Throwable e) {
        if (this.interceptor != null) {
            this.interceptor.onNoNetwork(e);
        } else {
            super.onNoNetwork(e);
        }
    }

    @Override
    protected final void onOtherError(Throwable e) {
        if (this.interceptor != null) {
            this.interceptor.onOtherError(e);
        } else {
            super.onOtherError(e);
        }
    }

    /**
     * Serializes the whole result to JSON for the log on every success, before forwarding it.
     */
    @Override
    public void onSuccess(ApiResult<T> e) {
        Log.d("LfApiTask", "onSuccess()" + JsonHelper.toJson(e));
        if (this.interceptor != null) {
            this.interceptor.onSuccess(e);
        } else {
            super.onSuccess(e);
        }
    }


    /**
     * Always posts, even from the main thread, so onProgressInfo runs later. It calls this task's
     * own onProgressInfo, not the interceptor's, and any exception it throws is logged instead of
     * propagated.
     */
    protected final void postProgressInfo(final Object info) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    onProgressInfo(info);
                } catch (Throwable throwable) {
                    LogTags.frameworkTag.error(throwable);
                }
            }
        });
    }

    /**
     * Replaces any earlier interceptor, and passing null restores default handling. Returns this
     * for chaining.
     */
    public ApiTask<T> setInterceptor(BaseCallback<T> interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public ApiTask() {

    }

    public ApiTask(BaseCallback<T> interceptor) {
        this.interceptor = interceptor;
    }
}
