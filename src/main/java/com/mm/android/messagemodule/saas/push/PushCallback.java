/*
 * Receives a batched upload's result for the request registered under the given start time.
 */
package com.mm.android.messagemodule.saas.push;

import com.lc.stl.http.ApiResult;

/**
 * 推送结果回调接口
 */
public interface PushCallback {
    void onResult(long startTime, ApiResult<Boolean> response);
}
