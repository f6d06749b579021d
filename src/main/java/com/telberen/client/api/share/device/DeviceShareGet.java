/*
 * Wraps the share.device.DeviceShareGet call, which takes a deviceId and channelId and returns
 * share counts, time fields and the accounts the device is shared with. build serializes data at
 * call time for buildSaasApi, and createResponse supplies the Response whose parseData maps the
 * reply onto ResponseData.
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

public class DeviceShareGet extends SaasApiRequest {

    public DeviceShareGet() {
    }

    public RequestData data = new RequestData();

    public boolean build() {
        // Null fields are omitted, so an untouched RequestData is sent as {}.
        return buildSaasApi("share.device.DeviceShareGet", new Gson().toJson(data), "104006");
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
        public String endTime;
        /**
         * leftDays is a String here, so the reply's value is kept as text.
         */
        public String leftDays;
        public String shareCount;
        public String beginTime;
        public String ownerAccount;
        public String vasCurrentType;
        public String leftShareCount;
        public String allowShareCount;
        public String vasShareMaxCount;
        public String userStrategyId;
        public String defaultNum;
        /**
         * Gson binds this field to the reply key isLCDevice by its name, and a missing key leaves
         * it false.
         */
        public boolean isLCDevice;
        /**
         * serviceTime is a long, so a missing key reads as 0, and a non-numeric value fails the
         * parse, which is printed and leaves data null.
         */
        public long serviceTime;
        public String vasFreeShareCount;
        public List<ShareInfosElement> shareInfos = new ArrayList<>();

        public static class ShareInfosElement {
            public String accountHash;
            public String shareTime;
            public String remark;
            public String functions;
            public String userIcon;
            public String nickname;
            public String account;
            public String userId;
            public String friendAlias;
            public String accountStatus;
        }
    }

    public static class RequestData {
        public String deviceId;
        public String channelId;
    }
}
