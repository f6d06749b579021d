/*
 * ARouter-registered scheduler provider that turns each request config into an LCCall and runs it
 * synchronously on the calling thread.
 */
package com.lc.lib.http.http;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.lc.btl.request.HttpSchedulerProvider;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.http.CallableRequest;
import com.lc.stl.http.HttpResponse;
import com.lc.stl.http.HttpScheduler;
import com.lc.stl.http.RequestConfig;

@Route(path = "/Btl/provider/IHttpSchedulerProvider")
public class lCHttpScheduler extends HttpScheduler implements HttpSchedulerProvider {

    @Override
    public HttpScheduler getHttpScheduler() {
        // Returns a new scheduler each time rather than a shared one.
        return new lCHttpScheduler();
    }

    @Override
    public CallableRequest newCall(RequestConfig request) {
        return new LCCall(request);
    }

    @Override
    public HttpResponse doExecute(CallableRequest call) throws BusinessException {
        // Exceptions from the call's transport reach the caller unchanged.
        return call.execute();
    }

    @Override
    public void init(Context context) {

    }

}
