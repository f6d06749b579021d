/*
 * Wraps the share.device.DeviceFunctionUpdate call, which sends, for one channelId and deviceId, a
 * list of accounts with their functions and status. build serializes data at call time for
 * buildSaasApi, and createResponse supplies the Response that parses the reply into a ResponseData
 * holding only _nouse.
 */
package com.telberen.client.api.share.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeviceFunctionUpdate extends SaasApiRequest {

    public DeviceFunctionUpdate() {
    }

    public RequestData data = new RequestData();

    public boolean build() {
        // Each shareInfos entry is written with only its non-null fields, and an empty list is
        // still sent as [].
        return buildSaasApi("share.device.DeviceFunctionUpdate", new Gson().toJson(data), "3421");
    }
    public static class Response
            extends SaasApiResponse {
        public ResponseData data;

        public void parseData(JSONObject dataJson) {
            Gson gson = new Gson();
            try {
                // Parse errors are only printed, leaving data null.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
    public static class ResponseData {
        public int _nouse;
    }

    public static class RequestData {
        public List<ShareInfosElement> shareInfos= new ArrayList<>();

        public String channelId;
        public String deviceId;
        public static class ShareInfosElement {
            public String accountStatus;
            public String account;
            public String functions;
            public String accountType;
        }
    }
}
