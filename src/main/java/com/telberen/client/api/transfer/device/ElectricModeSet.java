/*
 * Sends a new electric mode for a device channel and reads back a reply with almost no fields.
 * Callers set data.deviceId and content.sn, mode and chan before calling build. build serializes
 * the tree once, so later edits to data are not in the built request unless build runs again.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ElectricModeSet extends SaasApiRequest {

    public static class RequestData{

        public final String url = "/device/electric/mode/config";

        public static class Content{

            public String sn;
            public String mode;
            public String chan;
        }

        public String deviceId;
        public Content content;

        public RequestData() {
            content = new Content();
        }
    }

    public static class ResponseData {
        /**
         * This is the only key Gson can map here. Other keys in the reply are ignored, so data
         * shows little beyond whether parsing succeeded.
         */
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
                jpe.printStackTrace();
            }
        }
    }


    public RequestData data;

    public ElectricModeSet() {
        super();
        data = new RequestData();
    }

    public boolean build() {
        Gson gsonReq = new Gson();
        // Under Gson's default settings, string fields left null are dropped from this JSON.
        String requestData = gsonReq.toJson(this.data);

        return this.buildSaasApi("transfer.device.ElectricModeSet", requestData, "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }
}
