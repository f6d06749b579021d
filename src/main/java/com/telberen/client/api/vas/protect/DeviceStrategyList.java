/*
 * Sends "vas.protect.DeviceStrategyList" for one device channel, identified by productId, deviceId
 * and channelId. It reads back the cards held for that channel, together with device info, status
 * strings, dates and feature flags. build serializes the three identifiers at call time. parseData
 * binds the reply onto ResponseData, including the nested DeviceInfo and the strategyList entries.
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
 * 设备拥有卡列表信息
 */
@SuppressWarnings("unused")
public class DeviceStrategyList extends SaasApiRequest {

    public DeviceStrategyList() {
        data = new RequestData();
    }

    public RequestData data;

    public static class RequestData {
        public String productId;
        public String deviceId;
        public String channelId;
    }

    @Override
    public boolean build() {
        String dataStr = new Gson().toJson(data);
        return buildSaasApi("vas.protect.DeviceStrategyList", dataStr, "178773");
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
        /**
         * Both lists start empty, so missing keys give empty lists instead of null.
         */
        public List<StrategyListElement> strategyList = new ArrayList<>();
        public List<String> extraRights = new ArrayList<>();
        /**
         * Pre-built, so with no deviceInfo key callers still get an object whose strings are null
         * and whose flags are false. An explicit JSON null replaces it with null.
         */
        public DeviceInfo deviceInfo = new DeviceInfo();
        public String strategyStatus;  // 策略卡状态
        public String freeStrategyStatus; // 免费策略卡状态
        /**
         * Times here are kept as the raw strings the reply sends, and no date parsing happens.
         */
        public String expiredTime;
        public String serviceEndTime;
        public long accompanyDays;             // 陪伴天数
        public boolean popRemind;             // 是否弹出框
        public boolean humanAlarmStrategy;    // 人形报警策略
        public boolean fourBall;              // 四球支持
        public boolean inspectionStrategy;    // 巡视策略

        public static class DeviceInfo {
            public String deviceModel;
            public String deviceModelPic;
            public String deviceName;
            public String channelId;
            public String deviceId;
            public String productId;
            public boolean paasFlag;
            public boolean lorrenoPaasFlag;
        }

        public static class StrategyListElement {
            public long id;
            public String grade;
            /**
             * Read as a long, while startTime and endTime stay strings. A quoted numeric value
             * still binds, but non-numeric text throws and leaves data null.
             */
            public long serviceTime;
            public String startTime;
            public String endTime;
            public int bindDeviceNum;
            public int allowDeviceNum;
            /**
             * Defaults to 0 when absent, the same as a real zero.
             */
            public int remaindDays;
            public boolean freeFlag;
            public boolean renewFlag;
            public String strategyStatus;
            public String nextDeductTime;
        }
    }

}
