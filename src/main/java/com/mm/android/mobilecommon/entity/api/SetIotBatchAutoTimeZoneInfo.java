/*
 * Batch form of the area time zone request: the caller fills productId, a list of deviceIds and
 * areaName in data. build serializes them as the body of
 * iot.control.BatchSetDeviceAreaTimezoneDst, and the reply is parsed into an empty ResponseData.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

import org.json.JSONObject;

public class SetIotBatchAutoTimeZoneInfo extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class ResponseData extends DataInfo {

    }

    public static class Response extends SaasApiResponse {
        public ResponseData data = null;

        @Override
        public void parseData(JSONObject params) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException the trace is printed and data stays null.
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
        /**
         * Not initialized, so if the caller never sets it the list is left out of the JSON
         * entirely rather than sent as an empty array.
         */
        public List<String> deviceIds;
        public String areaName;
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("iot.control.BatchSetDeviceAreaTimezoneDst", gson.toJson((Object) data), "1");
    }

}
