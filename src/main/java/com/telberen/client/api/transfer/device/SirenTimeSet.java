/*
 * Sends a siren-time choice to a device as a single index string. build() serializes deviceId, the
 * url and content with Gson for buildSaasApi. createResponse() supplies the Response whose
 * parseData binds the reply into a one-int ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SirenTimeSet extends SaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildSaasApi("transfer.device.SirenTimeSet", new Gson().toJson(this.data), "3421");
    }

    public static class RequestData {
        public final String url = "/device/siren/time/config";
        public String deviceId;
        public Content  content = new Content();

        public static class Content {
            /**
             * The only content field. If it is left null, the request carries "content":{} with no
             * index key.
             */
            public String index;
        }
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        /**
         * This int stays 0 unless the reply has a key of the same name.
         */
        public int  _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson g = new Gson();
            try {
                // Parse failures are printed, not propagated, so a caller sees only a null data
                // field.
                data = g.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }

        }
    }
}
