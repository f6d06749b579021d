/*
 * Sends the "cloud.record.GetCloudDiskUrlById" SaaS method with the RequestData fields as Gson
 * JSON, and parses the reply's data object into a url and token. The request fields and flow match
 * the record-URL request; this one passes "85519" as the third buildSaasApi argument. Fill data
 * before calling build().
 */
package com.lorreno.common.rest.client.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lorreno.common.rest.client.TelberenResponse_inside;
import com.lorreno.common.rest.client.SaasApiRequest_inside;
import com.lorreno.common.rest.client.SaasApiResponse_inside;

import org.json.JSONObject;

public class GetCloudDiskUrlById_inside extends SaasApiRequest_inside {
    public static class RequestData {
        public long recordId;
        public String productId;
        public String type;
        public String region;
        public String channelId;
        public String deviceId;
        public String recordPath;
    }

    public static class ResponseData {
        public String url;
        public String token;
    }

    public RequestData data;

    public GetCloudDiskUrlById_inside() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // The fixed string "85519" goes to buildSaasApi unchanged, and the boolean it returns is
        // passed straight back to the caller.
        return buildSaasApi("cloud.record.GetCloudDiskUrlById", gson.toJson(data), "85519");
    }

    @Override
    public TelberenResponse_inside createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse_inside {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataJson) {
            Gson gson = new Gson();
            try {
                // A JSON parse failure is printed and swallowed, so callers must check data for
                // null before reading url or token.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
