/*
 * Sends an upgrade-execute request to the path "/device/access/device/upgrade/excute", carrying a
 * device id, a package URL and an sn value, and reads back a reply with no used content. Callers
 * fill data.deviceId, data.content.packageUrl and data.content.sn. build() then serializes the
 * whole data object, fixed url included, to JSON and hands it to buildSaasApi. createResponse()
 * supplies the Response whose parseData maps the reply JSON onto ResponseData.
 */
package com.telberen.client.api.transfer.upgrade;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class RemoteUpgradeExcute extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Gson reads the field values at this point, so data must be filled first; any String
        // still null is left out of the JSON, since Gson skips nulls by default.
        return buildSaasApi("transfer.upgrade.RemoteUpgradeExcute", new Gson().toJson(data), "3421");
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
                // On a JsonParseException only the stack trace is printed, and data keeps its
                // prior value, which is null for a fresh Response.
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
        /**
         * Serialized into the JSON body like the other fields, so the path travels inside the
         * payload rather than as a separate argument.
         */
        public final String url = "/device/access/device/upgrade/excute";
        public String deviceId;
        public Content content = new Content();

        public static class Content {
            public String packageUrl;
            public String sn;
        }
    }
}
