/*
 * Wraps a real-play address request as a Callable<String>. The constructor stores each argument,
 * and call logs under the LCSDK tag. It then passes the arguments unchanged to RestApi's
 * GetRealPlayAddressByMTS and returns the string it gets back.
 */
package com.lorreno.lcsdk.rest;

import com.lorreno.common.log.Logger;

import java.util.concurrent.Callable;

public class GetRTRestUrlByMTSTask implements Callable<String> {

    String   deviceSn;
    int      channelId;
    int      streamMode;
    int      encryptMode;
    int      isOPT;
    long     context;
    String   skipAuth;
    String   requestId;

    public GetRTRestUrlByMTSTask(String deviceSn, int channelId, int streamMode, int encryptMode, int isOPT,  long context, String skipAuth,  String requestId){
        this.deviceSn = deviceSn;
        this.channelId = channelId;
        this.streamMode = streamMode;
        this.encryptMode = encryptMode;
        this.isOPT = isOPT;
        this.context = context;
        this.skipAuth = skipAuth;
        this.requestId = requestId;
    }

    @Override
    public String call() throws Exception {
        // The log line is written before the request, so it appears even when the request throws.
        Logger.d("LCSDK", "GetRTRestUrlByMTSTask");
        return RestApi.getInstance().GetRealPlayAddressByMTS(deviceSn, channelId,streamMode,encryptMode,isOPT,context,skipAuth,requestId);
    }
}
