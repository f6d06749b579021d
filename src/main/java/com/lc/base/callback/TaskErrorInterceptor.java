/*
 * Callback interceptor that shows a failure message as a toast and, in debug builds, reports
 * cancellation by toast and log. Failure handling asks the base callback first and stops if it
 * claims the error. Otherwise it may show the message, and it reports the error as unhandled.
 */
package com.lc.base.callback;

import android.text.TextUtils;

import androidx.annotation.CallSuper;

import com.lc.base.log.GlobalLogTags;
import com.lc.base.util.ToastUtil;
import com.lc.btl.request2.BaseCallback;
import com.lc.stl.http.ApiResult;

import app.base.DebugConfig;

public class TaskErrorInterceptor<T> extends BaseCallback<T> {

    /**
     * Cleared through setShowErrors to suppress the failure toast; the setter returns this so it
     * can be chained at construction.
     */
    private boolean showErrors = true;

    public TaskErrorInterceptor<T> setShowErrors(boolean showErrors) {
        this.showErrors = showErrors;
        return this;
    }

    @Override
    public void onCancelled() {
        if (DebugConfig.isDebug()) {
            ToastUtil.showToast("task cancelled");
            GlobalLogTags.globalBaseLogger.info("task is cancel");
        }
    }

    @Override
    public void onComplete(T result) {
        super.onComplete(result);
    }

    @Override
    public boolean onFailure(ApiResult error) {
        // A true from the base callback means the error was consumed, so no toast is shown and
        // true is passed on.
        if (super.onFailure(error)) return true;

        if (error == null) return false;

        // Null or empty messages are skipped so no blank toast appears.
        if (showErrors && !TextUtils.isEmpty(error.msg())) {
            ToastUtil.showToast(""+error.msg());
        }

        return false;
    }

    /**
     * Marked CallSuper so overrides keep the base success handling.
     */
    @Override
    @CallSuper
    public void onSuccess(ApiResult<T> result) {
        super.onSuccess(result);
    }
}
