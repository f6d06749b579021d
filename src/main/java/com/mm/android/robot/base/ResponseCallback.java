package com.mm.android.robot.base;

import app.base.LoadingControl;

import com.lc.btl.request.LfResult;
import com.lc.btl.request2.ApiTask;
import com.lc.stl.http.ApiResult;

/**
 * Task callback of the robot pages: onBackground does the work and returns its result; given a
 * loading control, the page shows its loading indicator while the task runs. Without its own
 * work, a task succeeds with no data.
 */
public class ResponseCallback<T> extends ApiTask<T> {

    public ResponseCallback() {
    }

    public ResponseCallback(LoadingControl loading) {
        setLoading(loading);
    }

    @Override
    public ApiResult<T> onBackground() throws Exception {
        return LfResult.success(null);
    }
}
