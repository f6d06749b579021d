/*
 * Stores a talk request's arguments at construction; call logs once and makes one blocking
 * RestApi.AsynGetTalkPlayAddress call. Two arguments are fixed rather than stored: the request
 * value of TalkUtils.TalkProType.RTSP and the false that follows it. Any exception from the call
 * propagates to the caller, or to the Future when the task runs on an executor.
 */
package com.lorreno.lcsdk.rest;

import com.lorreno.common.log.Logger;
import com.lorreno.common.rest.client.ProxySeverParameter;
import com.lorreno.lcsdk.Data.URLData;
import com.lorreno.lcsdk.utils.TalkUtils;

import java.util.concurrent.Callable;

/**
 * Requests an RTSP talk address through the REST server (MTS); the fallback of the RTSP talk path
 * when no P2P port is available. Not a shared link, so the first stream design is asked for.
 */
public class GetTalkRestUrlTask implements Callable<URLData> {

    String deviceSn;
    ProxySeverParameter severParameter;
    String devicePid;
    int    channelId;
    int    encryptMode;
    int    subType;
    String deviceType;
    String talkType;
    boolean isAudioEncode;
    boolean isTls;
    String requestId;
    boolean isAssistInfo;
    int audioType;

    public GetTalkRestUrlTask(String deviceSn, int channelId, int subType, int encryptMode, String deviceType, String talkType, boolean isAudioEncode, boolean isTls, String requestId, ProxySeverParameter severParameter, boolean isAssistInfo, String devicePid, int audioType) {
        this.deviceSn = deviceSn;
        this.channelId = channelId;
        this.subType = subType;
        this.encryptMode = encryptMode;
        this.deviceType = deviceType;
        this.talkType = talkType;
        this.isAudioEncode = isAudioEncode;
        this.isTls = isTls;
        this.requestId = requestId;
        this.severParameter = severParameter;
        this.isAssistInfo = isAssistInfo;
        this.devicePid = devicePid;
        this.audioType = audioType;
    }

    @Override
    public URLData call() throws Exception {
        Logger.d("LCSDK", "GetTalkRestUrlTask AsynGetTalkPlayAddress");
        // The two fixed values sit between talkType and isAudioEncode, and the stored fields
        // otherwise follow constructor order. A new argument must therefore go at the matching
        // position in both the constructor and this call.
        return RestApi.getInstance().AsynGetTalkPlayAddress(deviceSn, channelId, subType, encryptMode, deviceType, talkType, TalkUtils.TalkProType.RTSP.getRequest(), false, isAudioEncode, isTls, requestId, severParameter, isAssistInfo, devicePid, audioType);
    }
}
