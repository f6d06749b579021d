/*
 * Asks RestApi's AsynGetTalkPlayAddress for a talk play address and returns the resulting URLData
 * as a Callable. The constructor only stores its fourteen arguments. call logs a debug line and
 * then sends them on. The protocol request value comes from TalkUtils.TalkProType.DHHTTP, and it
 * is the only value the task supplies itself rather than taking from the caller.
 */
package com.lorreno.lcsdk.rest;

import com.lorreno.common.log.Logger;
import com.lorreno.common.rest.client.ProxySeverParameter;
import com.lorreno.lcsdk.Data.URLData;
import com.lorreno.lcsdk.utils.TalkUtils;

import java.util.concurrent.Callable;

public class GetTalkDHHttpUrlTask implements Callable<URLData> {

    String deviceSn;
    ProxySeverParameter severParameter;
    String devicePid;
    int    channelId;
    int    encryptMode;
    int    subType;
    String deviceType;
    String talkType;
    boolean isSharedLink;
    boolean isAudioEncode;
    boolean isTls;
    String requestId;
    boolean isAssistInfo;
    int audioType;

    public GetTalkDHHttpUrlTask(String deviceSn, int channelId, int subType, int encryptMode, String deviceType, String talkType, boolean isSharedLink, boolean isAudioEncode, boolean isTls, String requestId, ProxySeverParameter severParameter,  boolean isAssistInfo, String devicePid,  int audioType){
        this.deviceSn = deviceSn;
        this.channelId = channelId;
        this.encryptMode = encryptMode;
        this.subType = subType;
        this.deviceType = deviceType;
        this.talkType = talkType;
        this.isSharedLink = isSharedLink;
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
        Logger.d("LCSDK","GetTalkDHHttpUrlTask AsynGetTalkPlayAddress");
        // The arguments follow the constructor's order, with the DHHTTP request value inserted
        // after talkType. Because the protocol is fixed here, a different talk protocol needs a
        // different call or a different task.
        return RestApi.getInstance().AsynGetTalkPlayAddress(deviceSn,channelId,subType,encryptMode,deviceType,talkType, TalkUtils.TalkProType.DHHTTP.getRequest(), isSharedLink,isAudioEncode,isTls,requestId,severParameter,isAssistInfo,devicePid,audioType);
    }
}
