/*
 * Captures the arguments of one real-play address request when it is constructed. When call runs,
 * it makes a single blocking RestApi.GetRealPlayAddress call with them in the same order.
 * Submitted to an executor, the resulting Future yields the URLData, or rethrows whatever
 * exception the call raised. The fields are package-private and not final, so code in the same
 * package can change them between construction and call.
 */
package com.lorreno.lcsdk.rest;

import com.lorreno.common.rest.client.ProxySeverParameter;
import com.lorreno.lcsdk.Data.URLData;

import java.util.concurrent.Callable;

/**
 * Fetches a real-time play address by MTS off the caller's thread, returning URLData once the pool
 * runs it; every field is passed straight through to RestApi.GetRealPlayAddress.
 */
public class GetRTRestUrlTask implements Callable<URLData> {

    String               deviceSn;
    int                  channelId;
    int                  streamMode;
    int                  encryptMode;
    int                  isOPT;
    long                 context;
    boolean              isSharedLink;
    String               skipAuth;
    boolean              isTls;
    String               requestId;
    ProxySeverParameter  severParameter;
    int                  liveType;
    int                  imageSize;
    String               productId;
    int                  isAvOnly;

    /**
     * Nothing is validated here. severParameter is kept by reference, so changes the caller makes
     * to that object before call runs reach the request.
     */
    public GetRTRestUrlTask(String deviceSn, int channelId, int streamMode, int encryptMode, int isOPT, long context,
                            boolean isSharedLink, String skipAuth, boolean isTls, String requestId,
                            ProxySeverParameter severParameter, int liveType, int imageSize, String productId,
                            int isAvOnly) {
        this.deviceSn = deviceSn;
        this.channelId = channelId;
        this.streamMode = streamMode;
        this.encryptMode = encryptMode;
        this.isOPT = isOPT;
        this.context = context;
        this.isSharedLink = isSharedLink;
        this.skipAuth = skipAuth;
        this.isTls = isTls;
        this.requestId = requestId;
        this.severParameter = severParameter;
        this.liveType = liveType;
        this.imageSize = imageSize;
        this.productId = productId;
        this.isAvOnly = isAvOnly;
    }

    @Override
    public URLData call() throws Exception {
        // RestApi.getInstance() is looked up when the task runs, not when it is built. Every field
        // is passed in constructor order.
        return RestApi.getInstance().GetRealPlayAddress(deviceSn, channelId, streamMode, encryptMode, isOPT, context,
                isSharedLink, skipAuth, isTls, requestId, severParameter, liveType, imageSize, productId, isAvOnly);
    }
}
