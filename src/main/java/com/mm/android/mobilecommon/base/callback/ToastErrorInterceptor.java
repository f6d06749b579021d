/*
 * Task failure interceptor that shows a toast for failed results unless toasts are turned off. It
 * asks the superclass first, then either shows the result's message or, when that is empty, a
 * message resource looked up from the result code.
 */
package com.mm.android.mobilecommon.base.callback;

import android.text.TextUtils;

import com.lc.base.callback.TaskErrorInterceptor;
import com.lc.base.util.ToastUtil;
import com.lc.stl.http.ApiResult;
import com.mm.android.mobilecommon.errors.ErrorMessages;

public class ToastErrorInterceptor<T> extends TaskErrorInterceptor<T> {
    /**
     * Toasts are on by default, and BaseTask changes this through enableErrorToast and
     * disableErrorToast.
     */
    private boolean showErrorToast = true;

    public void setErrorToast(boolean showErrorToast2) {
        this.showErrorToast = showErrorToast2;
    }

    @Override // com.lc.base.callback.TaskErrorInterceptor
    public boolean onFailure(ApiResult result) {
        // A true from the superclass means the failure is already handled, so no toast is shown.
        if (super.onFailure(result)) {
            return true;
        }
        if (result == null) {
            return false;
        }
        if (!this.showErrorToast) {
            // With toasts off, the failure is reported as handled (true). When a toast is shown,
            // false is returned.
            return true;
        }
        if (TextUtils.isEmpty(result.msg())) {
            // An empty server message falls back to a string resource chosen by the error code.
            ToastUtil.showToast(ErrorMessages.getErrorResId(result.getCode()));
            return false;
        }
        ToastUtil.showToast(result.msg());
        return false;
    }

    @Override // com.lc.base.callback.TaskErrorInterceptor
    public void onSuccess(ApiResult<T> result) {
        super.onSuccess(result);
    }
}
