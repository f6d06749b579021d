/*
 * Delays a time-range record playback address lookup. The constructor stores the device, channel,
 * subtype, start and end times, encryption, TLS, request id, proxy and pid values. call passes
 * them to RestApi's GetRecordPlayAddress and returns its URLData. Nothing here checks the range,
 * so startTime and endTime reach the REST layer exactly as given, even if start comes after end.
 */
package com.lorreno.lcsdk.rest;

import com.lorreno.common.rest.client.ProxySeverParameter;
import com.lorreno.lcsdk.Data.URLData;

import java.util.concurrent.Callable;

public class GetRecordRestUrlTask implements Callable<URLData> {

    String               deviceSn;
    ProxySeverParameter  severParameter;
    String               devicePid;
    int                  channelId;
    String               subtype;
    long                 startTime;
    long                 endTime;
    int                  encryptMode;
    int                  isOPT;
    long                 context;
    boolean              isTls;
    String               requestId;

    public GetRecordRestUrlTask(String deviceSn,
                                int channelId,
                                String   subtype,
                                long startTime ,
                                long endTime ,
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
        this.subtype = subtype;
        this.startTime = startTime;
        this.endTime = endTime;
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
        // channelId goes first and deviceSn second here, which is the reverse of this constructor
        // and of GetRecordExRestUrlTask. The remaining arguments follow the constructor's order.
        return RestApi.getInstance().GetRecordPlayAddress(channelId,deviceSn,subtype,startTime,endTime,encryptMode,isOPT,context,isTls,requestId,severParameter,this.devicePid);
    }
}
