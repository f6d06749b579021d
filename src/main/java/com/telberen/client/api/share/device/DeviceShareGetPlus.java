/*
 * Wraps the share.device.DeviceShareGetPlus call, which sends a productId along with the device
 * and channel ids and returns share counts, time fields and the accounts the device is shared
 * with. build serializes data at call time for buildSaasApi, and the Response from createResponse
 * maps the reply onto ResponseData.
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

public class DeviceShareGetPlus extends SaasApiRequest {

    public DeviceShareGetPlus() {
    }

    public RequestData data = new RequestData();

    public boolean build() {
        // Any of the three ids left null is omitted from the serialized text.
        return buildSaasApi("share.device.DeviceShareGetPlus", new Gson().toJson(data), "104006");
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
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String allowShareCount;
        public String beginTime;
        public String defaultNum;
        public String endTime;
        public boolean isLCDevice;
        /**
         * leftDays and serviceTime are longs, so missing keys read as 0, and a reply value like
         * "abc" fails the whole parse, after which the error is printed and data stays null.
         */
        public long leftDays;
        public String leftShareCount;
        public String ownerAccount;
        public long serviceTime;
        public String shareCount;
        public String userStrategyId;
        public String vasCurrentType;
        public String vasFreeShareCount;
        public String vasShareMaxCount;
        /**
         * Starts empty, so a reply without shareInfos gives an empty list.
         */
        public List<ShareInfosElement> shareInfos = new ArrayList<>();

        public static class ShareInfosElement {
            public String account;
            public String accountHash;
            public String accountStatus;
            public String friendAlias;
            public String functions;
            public String nickname;
            public String remark;
            public String shareTime;
            public String userId;
            public String userIcon;
        }
    }

    public static class RequestData {
        public String channelId;
        public String deviceId;
        public String productId;
    }
}
