/*
 * Sets the call volume of a doorbell device, as a percent, through
 * "transfer.doorbell.CallVolumeSizeConfig". The caller fills deviceId and content.percent, and
 * build() serializes data with Gson for buildSaasApi. The matching Response reads a reply that
 * maps to one int.
 */
package com.telberen.client.api.transfer.doorbell;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CallVolumeSizeConfig extends SaasApiRequest {
    public CallVolumeSizeConfig.RequestData data = new CallVolumeSizeConfig.RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("transfer.doorbell.CallVolumeSizeConfig", gson.toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new CallVolumeSizeConfig.Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject strdata) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(strdata.toString(), ResponseData.class);
            } catch (com.google.gson.JsonParseException e) {
                e.printStackTrace();
            }
        }
    }


    public static class ResponseData {
        public int _nouse;
    }

    public static class RequestData {
        public String deviceId;
        public final String url = "/device/call/size/config";
        public CallVolumeSizeConfig.RequestData.Content content = new CallVolumeSizeConfig.RequestData.Content();

        public static class Content {
            /**
             * No range check happens here. Whatever int is set, including 0 when left unset, is
             * written into the JSON as is.
             */
            public int percent;
        }
    }
}
