/*
 * Sends "vas.protect.StrategyBindDevice" with a strategyId, an operateId and a list of device
 * entries, and reads back no meaningful fields. build serializes data at call time, so every entry
 * must be added before it is called. parseData binds whatever the reply holds.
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
 * 设备绑定策略卡
 */
@SuppressWarnings("unused")
public class StrategyBindDevice extends SaasApiRequest {

    public StrategyBindDevice() {
        data = new RequestData();
    }

    public RequestData data;

    public static class RequestData {
        /**
         * A long, the same type GetStrategyInfo returns for strategyId; if unset, it is sent as 0.
         */
        public long strategyId;
        /**
         * Serialized in insertion order; if left empty, it goes out as [].
         */
        public List<DeviceListElement> deviceList = new ArrayList<>();
        public String operateId;

        public static class DeviceListElement {
            public String productId;
            public String deviceId;
            public String channelId;
        }
    }

    @Override
    public boolean build() {
        String dataStr = new Gson().toJson(data);
        return buildSaasApi("vas.protect.StrategyBindDevice", dataStr, "94585");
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
