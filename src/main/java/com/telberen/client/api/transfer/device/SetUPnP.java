/*
 * Sends a UPnP setting for one device, made of an enable value and a serviceType, both strings.
 * build() serializes deviceId, the url and content with Gson and passes the text to buildSaasApi.
 * createResponse() returns a Response that binds the reply into a single-int ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetUPnP extends SaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildSaasApi("transfer.device.SetUPnP", new Gson().toJson(this.data), "3421");
    }

    public static class RequestData {
        public final String url = " /device/UPnP/enable";
        public String deviceId;
        public Content  content = new Content();

        public static class Content {
            /**
             * Both fields are strings, so the JSON carries the text exactly as set; for example,
             * enable "1" is sent as "enable":"1", not as a JSON number or boolean.
             */
            public String enable;
            public String serviceType;
        }
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        /**
         * The int defaults to 0 and changes only if the reply has a matching key.
         */
        public int  _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson g = new Gson();
            try {
                // jsonObject must be non-null; calling toString on null throws
                // NullPointerException, which this catch does not handle.
                data = g.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }

        }
    }
}
