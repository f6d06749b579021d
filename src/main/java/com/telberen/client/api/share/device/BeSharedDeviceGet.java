/*
 * Wraps the share.device.BeSharedDeviceGet call, which takes a channelId and deviceId and returns
 * one flat record of owner and model details. build serializes data at call time for buildSaasApi,
 * and createResponse hands back the Response that parses the reply's data object.
 */
package com.telberen.client.api.share.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class BeSharedDeviceGet extends SaasApiRequest {

    public BeSharedDeviceGet() {
    }

    public RequestData data = new RequestData();

    public boolean build() {
        // Gson drops null fields, so with only deviceId set to "d1" the text is {"deviceId":"d1"}
        // and no channelId key is sent.
        return buildSaasApi("share.device.BeSharedDeviceGet", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response
            extends SaasApiResponse {
        public ResponseData data;

        public void parseData(JSONObject dataJson) {
            Gson gson = new Gson();
            try {
                // Every ResponseData field is a String, and keys missing from the reply stay null.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String deviceModelNameAlias;
        public String deviceModel;
        public String ownerNickname;
        public String ownerAccount;
        public String deviceName;
        public String ownerId;
        public String functions;
        public String deviceModelName;
        public String ownerUserIcon;
    }

    public static class RequestData {
        public String channelId;
        public String deviceId;
    }
}
