/*
 * Sends a noise-reduction request for an IoT device identified by content.imeiCode and
 * deviceModel. build serializes data, including its url, and passes it to buildSaasApi with
 * "104227" as the last argument, where the other device requests here pass "3421". The reply
 * parses into a ResponseData with one integer field.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class IotDeviceNoiseReduction extends SaasApiRequest {

    public static class RequestData{

        public final String url = "/iot/device/noise/reduction";

        public static class Content{

            /**
             * Null values are dropped from the request JSON, so an unset imeiCode or deviceModel
             * is not sent at all.
             */
            public String imeiCode;
            public String deviceModel;
        }

        public String deviceId;
        public Content content;

        public RequestData() {
            content = new Content();
        }
    }

    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject content) {
            Gson apiGson =  new Gson();
            try {
                data = apiGson.fromJson(content.toString(), ResponseData.class);
            } catch (JsonParseException jpe) {
                // On failure data is not replaced.
                jpe.printStackTrace();
            }
        }
    }


    public RequestData data;

    public IotDeviceNoiseReduction() {
        super();
        data = new RequestData();
    }

    public boolean build() {
        Gson gsonReq = new Gson();
        String requestData = gsonReq.toJson(this.data);

        return this.buildSaasApi("transfer.device.IotDeviceNoiseReduction", requestData, "104227");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }
}
