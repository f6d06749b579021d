/*
 * Sends "vas.protect.SetDeviceAbility" with one device's identifiers, ability strings, access
 * type, vendor and a user id, and reads back no meaningful fields. build serializes all fields at
 * call time and returns buildSaasApi's result. parseData still binds the reply, so malformed JSON
 * gets printed.
 */
package com.telberen.client.api.vas.protect;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 设置设备能力
 */
@SuppressWarnings("unused")
public class SetDeviceAbility extends SaasApiRequest {

    public SetDeviceAbility() {
        data = new RequestData();
    }

    public RequestData data;

    public static class RequestData {
        public String productId;
        public String deviceId;
        /**
         * A String here, whereas GetBindDeviceList reads channelNum as an int, so callers convert
         * values such as 4 to "4".
         */
        public String channelNum;
        public String deviceAbility;
        public String channelAbility;
        public String accessType;
        public String channelId;
        public String deviceVendor;
        /**
         * As a primitive, this is always written by Gson; if unset, it goes out as 0.
         */
        public long userId;
    }

    @Override
    public boolean build() {
        String dataStr = new Gson().toJson(data);
        return buildSaasApi("vas.protect.SetDeviceAbility", dataStr, "95802");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }

}
