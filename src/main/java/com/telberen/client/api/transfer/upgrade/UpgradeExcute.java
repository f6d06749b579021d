/*
 * Sends an upgrade-execute request carrying deviceId and content.packageUrl to
 * "/device/upgrade/excute". Unlike RemoteUpgradeExcute, it has no sn and its path lacks the access
 * segment. Callers fill data, build() hands its JSON to buildSaasApi, and createResponse()
 * supplies the Response that parses a reply holding only _nouse.
 */
package com.telberen.client.api.transfer.upgrade;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UpgradeExcute extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // For example, deviceId "D1" and packageUrl "P" serialize to an object with url, deviceId
        // "D1" and content {"packageUrl":"P"}.
        return buildSaasApi("transfer.upgrade.UpgradeExcute", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // A failed parse prints the trace and leaves data null; a successful parse without
                // an _nouse key still gives _nouse 0.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
    	public int _nouse;
    }

    public static class RequestData {
        public final String url = "/device/upgrade/excute";
        public String deviceId;
        public Content content = new Content();

        public static class Content {
            public String packageUrl;
        }
    }
}
