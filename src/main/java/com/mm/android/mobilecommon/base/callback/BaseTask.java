/*
 * Base API task that installs a ToastErrorInterceptor when constructed and adds a global failure
 * handler. Failures whose code ErrorUtils treats as common are posted as a toast event for that
 * code. Otherwise a non-empty error reminder opens an alert-dialog action over the top activity.
 */
package com.mm.android.mobilecommon.base.callback;

import android.text.TextUtils;

import com.lc.base.util.ActivityStack;
import com.lc.btl.request2.ApiTask;
import com.lc.lib.dispatch.util.ActionHelper;
import com.lc.stl.http.ApiResult;
import com.mm.android.mobilecommon.utils.ErrorUtils;
import com.mm.android.mobilecommon.utils.EventPoster;

import java.net.URLEncoder;

public abstract class BaseTask<Result> extends ApiTask<Result> {
    ToastErrorInterceptor interceptor = new ToastErrorInterceptor();

    public BaseTask() {
        setInterceptor(this.interceptor);
    }

    /**
     * This one and disableErrorToast both set the interceptor's flag to the argument and return
     * this task for chaining.
     */
    public ApiTask<Result> enableErrorToast(boolean showErrorToast) {
        this.interceptor.setErrorToast(showErrorToast);
        return this;
    }

    public ApiTask<Result> disableErrorToast(boolean showErrorToast) {
        this.interceptor.setErrorToast(showErrorToast);
        return this;
    }

    @Override // com.lc.btl.request2.ApiTask
    public void doGlobalFailHandler(ApiResult result) {
        if (ErrorUtils.isCommonError(result.getCode())) {
            EventPoster.postToast(result.getCode());
        } else if (!TextUtils.isEmpty(result.errorReminder())) {
            // The reminder is URL-encoded so spaces, & or = in the text cannot break the action's
            // query string.
            ActionHelper.doAction(ActivityStack.getTopActivity(), "lc://common/alertErrorDialog?errorReminder=" + URLEncoder.encode(result.errorReminder()));
        }
    }
}
