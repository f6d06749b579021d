/*
 * Sends a mobile area value to iot.manager.GetMobileAreaDst and decodes the answer into an
 * IotDeviceAreaInfo. The caller sets data.mobileArea, build() serializes it with Gson for
 * buildSaasApi, and the Response from createResponse parses the returned JSON object into
 * ResponseData.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.deviceadd.iot.IotDeviceAreaInfo;

import org.json.JSONObject;

/**
 * 获取云设备时间
 */
public class GetIotAutoTimeZoneInfo extends SaasApiRequest {

    public RequestData data=new RequestData();

    public GetIotAutoTimeZoneInfo (){}

    public static class RequestData extends DataInfo {
        public String mobileArea;
    }
    @Override
    public boolean build() {
        Gson gson = new Gson();
        // If mobileArea is null, Gson's default settings leave that field out of the sent JSON.
        return buildSaasApi("iot.manager.GetMobileAreaDst", gson.toJson(data), "1");
    }

    public static class ResponseData extends DataInfo {
        public IotDeviceAreaInfo deviceArea;
    }

    @Override
    public SaasApiResponse createResponse(){return new GetIotAutoTimeZoneInfo.Response();}

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try{
            data=gson.fromJson(jsonData.toString(),ResponseData.class);
            } catch (JsonParseException e) {
                // On bad JSON only the trace is printed, leaving data null.
                e.printStackTrace();
            }
        }

    }

}
