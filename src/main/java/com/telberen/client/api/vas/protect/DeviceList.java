/*
 * Sends "vas.protect.DeviceList" with a single numeric id and reads back two device lists and a
 * shared-device count. Both list element types have identical fields, so each reply entry maps
 * field for field whichever list it sits in. build serializes data at call time and returns
 * buildSaasApi's result. parseData binds the reply with Gson.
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
 * 用户绑定的设备列表
 */
@SuppressWarnings("unused")
public class DeviceList extends SaasApiRequest {

    public DeviceList() {
        data = new RequestData();
    }

    public RequestData data;

    public static class RequestData {
        /**
         * As a primitive, this is always written by Gson; if unset, the body is {"id":0}.
         */
        public long id;
    }

    @Override
    public boolean build() {
        String dataStr = new Gson().toJson(data);
        return buildSaasApi("vas.protect.DeviceList", dataStr, "175897");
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
         * Both lists start empty, so a reply missing either key still leaves a non-null list.
         */
        public List<DeviceListElement> deviceList       = new ArrayList<>();  // 已绑定列表
        public List<RenewDeviceListElement> renewDeviceList = new ArrayList<>();  // 可续费、赠送列表
        public long shareDeviceNum;

        public static class DeviceListElement {
            public String deviceModel;
            public String deviceModelPic;
            public String deviceName;
            public String channelId;
            public String deviceId;
            public String productId;
            public int allowDeviceNumber;
            public boolean fourBall;            // 是否支持四球
            /**
             * Like fourBall above, this flag and strategyFlag read false when the entry omits
             * them.
             */
            public boolean lorrenoPaasFlag;
            public boolean strategyFlag;
        }

        /**
         * Duplicates DeviceListElement field for field as a separate type, so a change to one
         * entry layout does not reach the other.
         */
        public static class RenewDeviceListElement {
            public String deviceModel;
            public String deviceModelPic;
            public String deviceName;
            public String channelId;
            public String deviceId;
            public String productId;
            public int allowDeviceNumber;
            public boolean fourBall;            // 是否支持四球
            public boolean lorrenoPaasFlag;
            public boolean strategyFlag;
        }

    }

}
