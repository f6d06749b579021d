/*
 * Delays a record playback address lookup by file id until call runs. The constructor stores the
 * device, channel, file, encryption, TLS, request id, proxy and pid values. call passes them to
 * RestApi's GetRecordPlayAddressEx and returns its URLData. Any exception from that request leaves
 * call unchanged, so a Future that wraps the task reports it on get.
 */
package com.lorreno.lcsdk.rest;

import com.lorreno.common.rest.client.ProxySeverParameter;
import com.lorreno.lcsdk.Data.URLData;

import java.util.concurrent.Callable;

public class GetRecordExRestUrlTask implements Callable<URLData> {

    String               deviceSn;
    ProxySeverParameter  severParameter;
    String               devicePid;
    int                  channelId;
    String               fileId;
    int                  encryptMode;
    int                  isOPT;
    long                 context;
    boolean              isTls;
    String               requestId;

    public GetRecordExRestUrlTask(String deviceSn,
                                  int channelId,
                                  String   fileId,
                                  int encryptMode,
                                  int isOPT ,
                                  long context ,
                                  boolean isTls,
                                  String requestId,
                                  ProxySeverParameter severParameter,
                                  String devicePid
    ){
        this.deviceSn = deviceSn;
        this.channelId = channelId;
        this.fileId = fileId;
        this.encryptMode = encryptMode;
        this.isOPT = isOPT;
        this.context = context;
        this.isTls = isTls;
        this.requestId = requestId;
        this.severParameter = severParameter;
        this.devicePid = devicePid;
    }


    @Override
    public URLData call() throws Exception {
        // The arguments go over in the same order the constructor took them. Keep the two lists
        // matched when either one changes.
        return RestApi.getInstance().GetRecordPlayAddressEx(deviceSn,channelId,fileId,encryptMode,isOPT,context,isTls,requestId,severParameter,this.devicePid);
    }
}
