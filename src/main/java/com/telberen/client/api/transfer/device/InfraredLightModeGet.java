/*
 * Queries the infrared light mode of a device channel. sn and chan go into content, and build
 * serializes them with deviceId and url through buildSaasApi. parseData maps the reply into the
 * current mode string and a list of value strings.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InfraredLightModeGet extends SaasApiRequest {

    public static class RequestData{

        public final String url = "/device/InfraredLight/mode/query";

        public static class Content{

            public String sn;
            public String chan;
        }

        public String deviceId;
        public Content content;

        public RequestData() {
            content = new Content();
        }
    }

    public static class ResponseData {
        public String mode;
        public List<String> values;

        public ResponseData() {
            // Gson builds ResponseData through this constructor, so a reply without "values"
            // yields an empty list. An explicit null in the reply still replaces it.
            values = new ArrayList<>();
        }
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

    public InfraredLightModeGet() {
        super();
        data = new RequestData();
    }

    public boolean build() {
        Gson gsonReq = new Gson();
        String requestData = gsonReq.toJson(this.data);

        // Returns whatever buildSaasApi reports for this request name, the JSON text and the fixed
        // "3421" argument.
        return this.buildSaasApi("transfer.device.InfraredLightModeGet", requestData, "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }
}
