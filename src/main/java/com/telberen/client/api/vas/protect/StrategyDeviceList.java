/*
 * Sends "vas.protect.StrategyDeviceList" with one card id and reads back that card's details plus
 * the devices attached to it. build serializes the id at call time. parseData binds the reply onto
 * ResponseData, whose StrategyInfo and deviceList are both pre-built, so missing keys leave usable
 * empty values.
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
 * 指定策略卡的详细信息
 */
@SuppressWarnings("unused")
public class StrategyDeviceList extends SaasApiRequest {

    public StrategyDeviceList() {
        data = new RequestData();
    }

    public RequestData data;

    public static class RequestData {
        /**
         * A String here, although the id fields in DeviceStrategyList's and this file's replies
         * are longs, so callers convert values such as 42 to "42".
         */
        public String id;
    }

    @Override
    public boolean build() {
        String dataStr = new Gson().toJson(data);
        return buildSaasApi("vas.protect.StrategyDeviceList", dataStr, "100545");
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
        public StrategyInfo strategyInfo = new StrategyInfo();
        public List<DeviceListElement> deviceList = new ArrayList<>();

        public static class DeviceListElement {
            public String deviceModel;
            public String deviceModelPic;
            public String deviceName;
            public String channelId;
            public String deviceId;
            public String productId;
        }

        public static class StrategyInfo {
            public long id;
            public String grade;
            /**
             * Both id and strategyId are bound as longs: a quoted number still binds, but
             * non-numeric text throws and leaves data null.
             */
            public long strategyId;
            public long serviceTime;
            public String startTime;
            public String endTime;
            public int remaindDays;
            public int bindDeviceNum;
            public int allowDeviceNum;
            public String strategyName;
            public boolean renewFlag;
            public boolean freeFlag;
            public String strategyStatus;
            /**
             * Starts empty, so an absent rightList gives an empty list.
             */
            public List<String> rightList = new ArrayList<>();
        }

    }

}
