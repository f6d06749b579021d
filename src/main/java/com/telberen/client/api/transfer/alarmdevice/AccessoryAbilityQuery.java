/*
 * Asks an alarm device which abilities an accessory has and whether each one is enabled. The
 * request names ability types in content.types. The reply returns types entries that also carry an
 * enable field. build serializes data with Gson for buildSaasApi, and the Response made by
 * createResponse parses the returned JSON into ResponseData.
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

public class AccessoryAbilityQuery extends SaasApiRequest {

    @Override
    public boolean build() {
        return this.buildSaasApi("transfer.alarmdevice.AccessoryAbilityQuery", new Gson().toJson(data), "3421");
    }

    public static class RequestData {

        public static class Content {

            public static class TypesElement {
                /**
                 * Only the type is sent; the enable state comes back in ResponseData.TypesElement.
                 */
                public String type;
            }
            public List<TypesElement> types  = new ArrayList<TypesElement>();
        }
        public Content content  = new Content();

        public String accessoryId;
        public String deviceId;

        public final String url = "/device/alarmdevice/abilityV1/query/";
    }
    public RequestData data  = new RequestData();
    public static class ResponseData {

        public static class TypesElement {
            public String enable;
            public String type;
        }
        /**
         * Gson matches JSON keys to field names and runs the no-argument constructor, so a reply
         * with no types key keeps this empty list.
         */
        public List<TypesElement> types  = new ArrayList<TypesElement>();

    }
    public static class Response extends SaasApiResponse {

        @Override
        public void parseData(JSONObject responseData) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is only printed, which leaves data null on a fresh
                // Response, so readers must check it before use.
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
