/*
 * Builds a device dormant-delay request and parses its reply. Callers fill the public data tree
 * (deviceId plus content.delayTime and content.chan) and then call build, which turns the whole
 * tree into JSON with Gson and hands it to buildSaasApi. createResponse supplies the Response
 * whose parseData maps the reply into ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DormantDelay extends SaasApiRequest {

    public static class RequestData{

        /**
         * Gson writes this into the request JSON as "url", next to deviceId and content, because
         * it is neither static nor transient.
         */
        public final String url = "/device/dormant/delay";

        public static class Content{

            /**
             * If left unset this stays 0 and is still sent, since Gson never omits primitives.
             */
            public int delayTime;
            public String chan;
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
                jpe.printStackTrace();
            }
        }
    }


    public RequestData data;

    public DormantDelay() {
        super();
        data = new RequestData();
    }

    public boolean build() {
        Gson gsonReq = new Gson();
        String requestData = gsonReq.toJson(this.data);

        return this.buildSaasApi("transfer.device.DormantDelay", requestData, "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }
}
