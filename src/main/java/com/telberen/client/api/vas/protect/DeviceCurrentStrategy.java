/*
 * Queries "vas.protect.DeviceCurrentStrategy" for one device by productId and deviceId and reads
 * back per-channel entries. build serializes the two identifiers when it runs. parseData binds the
 * reply onto ResponseData, whose list holds one element per entry in the reply's channelList.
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
 * 查询设备当前策略信息
 */
@SuppressWarnings("unused")
public class DeviceCurrentStrategy extends SaasApiRequest {

    public DeviceCurrentStrategy() {
        data = new RequestData();
    }

    public RequestData data;

    public static class RequestData {
        public String productId;
        public String deviceId;
    }

    @Override
    public boolean build() {
        String dataStr = new Gson().toJson(data);
        return buildSaasApi("vas.protect.DeviceCurrentStrategy", dataStr, "137354");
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
         * Stays empty, not null, when the key is missing from the reply.
         */
        public List<ChannelListElement> channelList = new ArrayList<>();

        public static class ChannelListElement {
            public String channelId;       // 通道ID
            public String operateId;
            /**
             * Primitive booleans default to false, so an omitted flag reads the same as an
             * explicit false.
             */
            public boolean bindOtherDevice;  // 设备关联其它设备卡
            public boolean renewStrategy;    // 卡续费、赠送
            /**
             * Non-numeric text here makes Gson throw. parseData catches that, leaving data null.
             */
            public int payId;
        }
    }

}
