/*
 * Sets accessory abilities on an alarm device and reads back the reply. build serializes the
 * public data tree with Gson and passes it to buildSaasApi along with the API name and a fixed
 * code. createResponse supplies the Response, whose parseData turns the reply JSON into
 * ResponseData. Callers must fill data before calling build, because build reads it at that
 * moment.
 */
package com.telberen.client.api.transfer.alarmdevice;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AccessoryAbilityConfig extends SaasApiRequest {

    @Override
    public boolean build() {
        // Gson also writes the final url field, so the path is sent inside the JSON body next to
        // accessoryId, deviceId and content.
        return this.buildSaasApi("transfer.alarmdevice.AccessoryAbilityConfig", new Gson().toJson(data), "3421");
    }

    public static class RequestData {

        public static class Content {

            public static class TypesElement {
                public String type;
                public String enable;
            }
            /**
             * The list starts empty, so if the caller adds nothing it is sent as an empty JSON
             * array rather than being left out.
             */
            public List<TypesElement> types  = new ArrayList<TypesElement>();
        }
        public Content content  = new Content();

        public String accessoryId;
        public String deviceId;

        public final String url = "/device/alarmdevice/abilityV1/config/";
    }
    public RequestData data  = new RequestData();
    public static class ResponseData {

        public int _nouse;
    }
    public static class Response extends SaasApiResponse {

        @Override
        public void parseData(JSONObject responseData) {
            Gson gson = new Gson();
            try {
                // If parsing fails, the stack trace is printed and data keeps its old value, which
                // is null on a fresh Response.
                data = gson.fromJson(responseData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
        public ResponseData data;
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
