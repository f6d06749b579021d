/*
 * Sets one gear value on a device channel. content names the sn, the gear type, an integer value
 * and the channel. build serializes them with deviceId and the url field before calling
 * buildSaasApi, and the reply is parsed into a ResponseData that keeps only an integer "_nouse".
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GearConfig extends SaasApiRequest {

    public static class RequestData{

        public final String url = " /device/gear/config";

        public static class Content{

            public String sn;
            public String type;
            /**
             * This is a primitive int, so leaving it unset sends 0 for the chosen type.
             */
            public int value;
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
                // Only the stack trace is printed. The method returns normally and data keeps its
                // prior value.
                jpe.printStackTrace();
            }
        }
    }


    public RequestData data;

    public GearConfig() {
        super();
        data = new RequestData();
    }

    public boolean build() {
        Gson gsonReq = new Gson();
        String requestData = gsonReq.toJson(this.data);

        return this.buildSaasApi("transfer.device.GearConfig", requestData, "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }
}
