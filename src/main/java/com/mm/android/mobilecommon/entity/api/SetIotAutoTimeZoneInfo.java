/*
 * Builds the request for the iot.control.SetDeviceAreaTimezoneDst call. The caller fills data,
 * then build serializes it with Gson and hands it to buildSaasApi. The Response made by
 * createResponse parses the reply into an empty ResponseData.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;

import org.json.JSONObject;

public class SetIotAutoTimeZoneInfo extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class ResponseData extends DataInfo {

    }

    public static class Response extends SaasApiResponse {
        public ResponseData data = null;

        @Override
        public void parseData(JSONObject params) {
            Gson gson = new Gson();
            try {
                // A malformed reply throws JsonParseException, which is caught and printed, so
                // data stays null and callers must check it.
                data = gson.fromJson(params.toString(), ResponseData.class);
            } catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public SaasApiResponse createResponse() {
        return new Response();
    }

    public static class RequestData extends DataInfo {
        public String productId;
        public String deviceId;
        public String areaName;
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // String fields left null are omitted from the JSON, because a default Gson does not
        // serialize nulls.
        return buildSaasApi("iot.control.SetDeviceAreaTimezoneDst", gson.toJson((Object) data), "1");
    }

}
