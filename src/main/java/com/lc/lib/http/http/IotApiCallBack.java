/*
 * Api task whose global failure hook resolves a GlobalFailHandler through ARouter and forwards the
 * failed result to it.
 */
package com.lc.lib.http.http;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.btl.request2.ApiTask;
import com.lc.btl.request2.BaseCallback;
import com.lc.lib.http.globalfail.GlobalFailHandler;
import com.lc.stl.http.ApiResult;

public class IotApiCallBack<Result> extends ApiTask<Result> {

    public IotApiCallBack() {
        // The interceptor overrides nothing, so the base callback behaviour applies.
        setInterceptor(new BaseCallback<Result>() {

        });
    }

    @Override
    public ApiResult<Result> onBackground() throws Exception {
        return null;
    }

    @Override
    public void doGlobalFailHandler(ApiResult result) {
        // Resolved again on every failure; when no provider is registered the result is not
        // forwarded anywhere.
        GlobalFailHandler failHandler = (GlobalFailHandler) ARouter.getInstance().build("/lchttp/IGlobalFailHandler").navigation();
        if (failHandler != null) {
            failHandler.doGlobalFailHandler(result);
        }
    }

}
