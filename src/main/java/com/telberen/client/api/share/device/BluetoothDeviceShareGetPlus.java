/*
 * Wraps the share.device.BluetoothDeviceShareGetPlus call, which sends one deviceId and returns
 * the device's share counts and the accounts it is shared with. build serializes data at call time
 * for buildSaasApi, and createResponse supplies the Response that parses the reply's data object
 * into ResponseData.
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

public class BluetoothDeviceShareGetPlus extends SaasApiRequest {

    public BluetoothDeviceShareGetPlus() {
    }

    public RequestData data = new RequestData();

    public boolean build() {
        // With deviceId left null Gson writes {}, so the call goes out with no device.
        return buildSaasApi("share.device.BluetoothDeviceShareGetPlus", new Gson().toJson(data), "90211");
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
                // Parse errors are only printed, leaving data null.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * The counts are Strings, so callers must parse them themselves; a numeric value in the
         * reply is still accepted by Gson and kept as its text.
         */
        public String allowShareCount;
        public String defaultNum;
        public String name;
        public String shareCount;
        public String leftShareCount;
        public String deviceModelName;
        public String ownerAccount;
        public String vasCurrentType;
        public String deviceModel;
        public String vasFreeShareCount;
        public String vasShareMaxCount;
        /**
         * Starts empty, so a reply with no shareInfos key gives an empty list.
         */
        public List<ShareInfosElement> shareInfos = new ArrayList<>();

        public static class ShareInfosElement {
            public String accountHash;
            public String shareTime;
            public String userId;
            public String functions;
            public String expireDays;
            public String userIcon;
            public String nickname;
            public String account;
            public String friendAlias;
            public String accountStatus;
        }
    }

    public static class RequestData {
        public String deviceId;
    }
}
