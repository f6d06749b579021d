/*
 * Requests basic info for a list of device ids through
 * device.list.DeviceBasicInfoGetForOpenPlatform. The caller fills data.deviceIds, and build()
 * serializes data with Gson into the inherited buildSaasApi call with API_NAME and API_VER.
 * createResponse() supplies a Response whose parseData binds the reply to ResponseData.
 */
package com.telberen.client.api.device.list;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeviceBasicInfoGetForOpenPlatform extends SaasApiRequest {

    protected static final String API_NAME = "device.list.DeviceBasicInfoGetForOpenPlatform";

    protected static final String API_VER = "3421";

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi(API_NAME, new Gson().toJson(data), API_VER);
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" })
    public static class RequestData {
        // An empty list is still sent, as an empty deviceIds array.
        public List<String> deviceIds = new ArrayList<>();
    }

    @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" })
    public static class ResponseData {

        public List<DeviceListElement> deviceList = new ArrayList<>();
        // Every field is a String, so Gson accepts JSON strings, numbers or booleans for them; a
        // nested object or array under one of these keys would fail the parse.
        @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" })
        public static class DeviceListElement {

            public String ability;
            public String deviceId;
            public String canBeUpgrade;
            public String accessType;
            public String name;
            public String version;
            public String status;
            public String rtspPort;
            public String port;
            public String deviceModel;
            public String channelNum;
            
        }
    }

    @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" })
    public static class Response extends SaasApiResponse {

        // Null until parseData binds a reply.
        public ResponseData data;

    @Override
    public void parseData(JSONObject jsonData) {
        Gson gson = new Gson();
        try {
            // Any type mismatch throws JsonSyntaxException, which is printed while data stays
            // null.
            data = gson.fromJson(jsonData.toString(), ResponseData.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
    }
}

}
