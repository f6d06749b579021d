/*
 * Sends "vas.protect.SetDeviceAbilityBatch" with a list of device entries, each a productId,
 * deviceId and channelId, and reads back no meaningful fields. Callers add entries to
 * deviceInfoList before build, which serializes the list in its current order.
 */
package com.telberen.client.api.vas.protect;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 批量设置设备能力
 */
@SuppressWarnings("unused")
public class SetDeviceAbilityBatch extends SaasApiRequest {

    public SetDeviceAbilityBatch() {
        data = new RequestData();
    }

    public RequestData data;

    public static class RequestData {
        /**
         * Starts empty, so an unfilled request goes out as {"deviceInfoList":[]} rather than
         * without the key.
         */
        public List<DeviceInfoListElement> deviceInfoList = new ArrayList<>();

        /**
         * Holds the same three identifiers as StrategyBindDevice's entries but is a separate type,
         * so changing one does not change the other.
         */
        public static class DeviceInfoListElement {
            public String productId;
            public String deviceId;
            public String channelId;
        }

    }

    @Override
    public boolean build() {
        String dataStr = new Gson().toJson(data);
        return buildSaasApi("vas.protect.SetDeviceAbilityBatch", dataStr, "94633");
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
