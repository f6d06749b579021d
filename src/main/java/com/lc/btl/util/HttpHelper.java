/*
 * Runs HTTP requests through an HttpScheduler that is found by ARouter path and cached in a static
 * field. Before each call, the execute methods check that the network is available. They then
 * build a call from the RequestConfig and run it using the timeout and retry count from
 * HttpConfig. cancelGroup2 cancels a group of requests on a separate thread.
 */
package com.lc.btl.util;

import app.base.HttpConfig;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.btl.date.NetworkUtil;
import com.lc.btl.request.HttpSchedulerProvider;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.exception.NetworkNotAvailableException;
import com.lc.stl.http.ApiResult;
import com.lc.stl.http.CallableRequest;
import com.lc.stl.http.HttpScheduler;
import com.lc.stl.http.RequestConfig;

/**
 * 作用：Http请求
 */
public class HttpHelper {
    private static HttpScheduler sScheduler;

    public static void cancelGroup2(final String group) {
        // Cancels on a new thread, so the caller returns at once. Any failure, including a null
        // scheduler, is swallowed there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    getScheduler().cancelGroup(group);
                } catch (Throwable e) {

                }
            }
        }).start();

    }

    public static <T> ApiResult<T> execute2(RequestConfig requestConfig) throws BusinessException {
        // Throws NetworkNotAvailableException before the scheduler is looked up, so no call object
        // is created while offline.
        if (!NetworkUtil.isNetworkAvailable()) {
            throw new NetworkNotAvailableException();
        }
        CallableRequest callableRequest = getScheduler().newCall(requestConfig);
        HttpConfig config = HttpConfig.getConfig();
        return getScheduler().execute(callableRequest, config.timeout, config.retryCount);
    }

    public static String executeForString(RequestConfig requestConfig) throws BusinessException {
        if (!NetworkUtil.isNetworkAvailable()) {
            throw new NetworkNotAvailableException();
        }
        CallableRequest callableRequest = getScheduler().newCall(requestConfig);
        HttpConfig config = HttpConfig.getConfig();
        // Same flow as execute2, but getResult returns the raw response text instead of a typed
        // ApiResult.
        return getScheduler().getResult(callableRequest, config.timeout, config.retryCount);
    }

    public static HttpScheduler getScheduler() {

        // The result is cached only when the ARouter lookup finds a provider. Otherwise this
        // returns null and tries the lookup again on the next call.
        if (sScheduler == null) {
            HttpSchedulerProvider httpSchedulerProvider = (HttpSchedulerProvider) ARouter.getInstance().build("/Btl/provider/IHttpSchedulerProvider").navigation();
            if (httpSchedulerProvider != null) {
                sScheduler = httpSchedulerProvider.getHttpScheduler();
            }
        }

        return sScheduler;
    }
}
