/*
 * Sends a search-light condition setting, made of mode, chan and sn, for one device. build()
 * serializes deviceId, the fixed url and the nested content with Gson and passes them to
 * buildSaasApi. The Response binds whatever the reply holds into a ResponseData that declares a
 * single int field.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SearchLightConditionSet extends SaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        // Unset strings in content are left out of the JSON, so a call that sets only mode sends
        // "content":{"mode":...} with no chan or sn.
        return buildSaasApi("transfer.device.SearchLightConditionSet", new Gson().toJson(this.data), "3421");
    }

    public static class RequestData {
        public final String url = "/device/searchlight/condition/config";
        public String deviceId;
        public Content  content = new Content();

        public static class Content {
            public String mode;
            public String chan;
            public String sn;
        }
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        /**
         * This int defaults to 0 and stays 0 unless the reply carries a key of the same name, so
         * its value alone does not show whether the call succeeded.
         */
        public int  _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson g = new Gson();
            try {
                // A reply value that cannot fit an int throws JsonSyntaxException, a subclass of
                // JsonParseException, so it is caught here and data stays null.
                data = g.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }

        }
    }
}
