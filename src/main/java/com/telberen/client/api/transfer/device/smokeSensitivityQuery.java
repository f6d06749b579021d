/*
 * Queries a device's current smoke sensitivity level and the levels it accepts. RequestData has no
 * content, so build() serializes only deviceId and the fixed url. The reply JSON is mapped into
 * ResponseData by Response.parseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class smokeSensitivityQuery extends SaasApiRequest {
    public smokeSensitivityQuery.RequestData data = new smokeSensitivityQuery.RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("transfer.device.smokeSensitivityQuery", gson.toJson(data), "61247");
    }

    @Override
    public TelberenResponse createResponse() {
        return new smokeSensitivityQuery.Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject strdata) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(strdata.toString(), ResponseData.class);
            } catch (com.google.gson.JsonParseException e) {
                e.printStackTrace();
            }
        }
    }


    public static class ResponseData {
        public String gear;

        /**
         * Starts empty, so a reply without gearRange still yields a non-null list. Gson keeps
         * field initializers for absent keys because ResponseData has a no-argument constructor.
         */
        public List<String> gearRange = new ArrayList<>();
    }

    public static class RequestData {
        public String deviceId;
        public final String url = "/device/smoke/sensitivity/query";
    }
}
