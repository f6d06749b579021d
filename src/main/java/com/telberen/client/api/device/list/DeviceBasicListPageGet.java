/*
 * Requests one page of basic device entries through device.list.DeviceBasicListPageGet. The caller
 * sets data, and build() serializes it with Gson and hands it, with API_NAME and API_VER, to the
 * inherited buildSaasApi. createResponse() supplies a Response whose parseData binds the reply
 * onto ResponseData, with channels and access points nested under each device.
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

public class DeviceBasicListPageGet extends SaasApiRequest {

    protected static final String API_NAME = "device.list.DeviceBasicListPageGet";

    /**
     * The same string as DeviceBasicInfoGetForOpenPlatform uses, but the two constants are
     * separate, so changing one leaves the other unchanged.
     */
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

        // A primitive long, always written; left unset, it is sent as 0.
        public long bindId;
        // Always sent, as 0 when the caller leaves it unset.
        public int limit;
        public String type;
        // A String, not a boolean, and omitted from the body while null.
        public String needApInfo;

    }

    @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" })
    public static class ResponseData {

        public List<DeviceListElement> deviceList = new ArrayList<>();
        @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" })
        public static class DeviceListElement {

            public String brand;
            public String channelNum;
            public String catalog;
            // A long, so a missing bindId reads 0, and non-numeric text fails the whole parse.
            public long bindId;
            public String deviceId;
            public String deviceModel;
            public String deviceName;
            public String groupName;
            public String deviceModelName;
            public List<ChannelsElement> channels = new ArrayList<>();
            @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" })
            public static class ChannelsElement {
                public String channelId;
                public String channelName;
                public String groupName;
            }
            // The key is aplist in lower case; Gson matches keys exactly, so an apList key would
            // be ignored.
            public List<AplistElement> aplist = new ArrayList<>();
            @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" })
            public static class AplistElement {
                public String apId;
                public String apName;
                public String groupName;
                public String apType;
            }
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
            // A mismatch anywhere throws JsonSyntaxException, which is printed while data stays
            // null; a null jsonData throws an uncaught NullPointerException.
            data = gson.fromJson(jsonData.toString(), ResponseData.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
    }
}

}
