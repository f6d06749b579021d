/*
 * Sets the infrared light mode of a device channel. Callers fill content.sn, mode and chan plus
 * deviceId, then call build to serialize data with Gson and pass it to buildSaasApi.
 * createResponse returns a Response that reads the reply into a ResponseData with one integer
 * field.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class InfraredLightModeSet extends SaasApiRequest {

    public static class RequestData{

        public final String url = "/device/InfraredLight/mode/config";

        public static class Content{

            public String sn;
            public String mode;
            /**
             * Leaving chan null drops the key from the JSON rather than sending null.
             */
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
                // content is turned back into a string and parsed again, so only the "_nouse" key,
                // if present, reaches data.
                data = apiGson.fromJson(content.toString(), ResponseData.class);
            } catch (JsonParseException jpe) {
                jpe.printStackTrace();
            }
        }
    }


    public RequestData data;

    public InfraredLightModeSet() {
        super();
        data = new RequestData();
    }

    public boolean build() {
        Gson gsonReq = new Gson();
        String requestData = gsonReq.toJson(this.data);

        return this.buildSaasApi("transfer.device.InfraredLightModeSet", requestData, "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }
}
