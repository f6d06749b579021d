/*
 * Asks for a bound device's details under the encrypt strategy. RequestData gives bindId and the
 * desired limit, and build() sends it as strategy.encrypt.BindDeviceInfoListGet. The parsed
 * ResponseData returns devices with their channels, plus the minimum spec count and model. The
 * lists are nested, so each channel's status and free count sit inside its device's entry.
 */
package com.telberen.client.api.strategy.encrypt;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BindDeviceInfoListGet extends SaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        // The third argument matches the one passed by CreateFreeEncryptStrategy,
        // StrategyDetailGet and StrategySwitchSet.
        return buildSaasApi("strategy.encrypt.BindDeviceInfoListGet",new Gson().toJson(data),"3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jo) {
            Gson gson = new Gson();
            try {
                // A reply that fails to parse is printed and leaves data null.
                data = gson.fromJson(jo.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         设备信息
         */
        public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();
        /**
         最少要开通的规格
         */
        public int limitCount;
        /**
         最少要开通的设备型号
         */
        public String requiredModel;
        /**
         * canBeUpgrade and channelNum are Strings in this model, so numeric use needs parsing;
         * bindId is a long, like the request's bindId.
         */
        public static class DeviceListElement {
            /**
             设备能力
             */
            public String ability;
            /**
             设备id
             */
            public long bindId;
            /**
             设备开通的升级规格可用数量
             */
            public String canBeUpgrade;
            /**
             通道数
             */
            public String channelNum;
            /**
             第三方设备唯一编码
             */
            public String deviceId;
            /**
             设备模型
             */
            public String deviceModel;
            /**
             设备名称
             */
            public String name;
            /**
             * Empty when a device entry has no channelList key.
             */
            public List<ChannelListElement> channelList = new ArrayList<ChannelListElement>();
            /**
             * freeCount is a String here, while StrategyDetailGet reports freeCount as an int.
             */
            public static class ChannelListElement {
                /**
                 设备所属通道ID
                 */
                public String channelId;
                /**
                 设备所属通道名称
                 */
                public String channelName;
                /**
                 剩余可用规格
                 */
                public String freeCount;
                /**
                 是否开通规格
                 */
                public String strategyStatus;

            }
        }
    }

    /**
     * Both fields are primitives, so an unset request goes out as bindId 0 and limit 0.
     */
    public static class RequestData {
        /**
         设备ID
         */
        public long bindId;
        /**
         期望开通的升级规格
         */
        public int limit;

    }
}
