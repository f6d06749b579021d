/*
 * Fetches the full strategy state of one device: channel and status texts, the switches shown to
 * the user, and the strategies with their validity and auto-renew flags. build serializes data
 * with Gson under charge.info.GetDeviceStrategyInfo. The Response from createResponse maps the
 * reply onto ResponseData, whose two lists stay empty when their keys are absent.
 */
package com.telberen.client.api.charge.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * com.telberen.client.api.charge.info.GetDeviceStrategyInfo : 获取设备策略详情
 */

public class GetDeviceStrategyInfo extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        // All six request fields are strings, and any left null are omitted from the JSON body by
        // Gson's default settings.
        return buildSaasApi("charge.info.GetDeviceStrategyInfo", new Gson().toJson(this.data), "117455");
    }

    /**
     * bluetoothFlag is a string, so it has to be set to "0" or "1" and not to a number. Every
     * field that is left null is simply not sent.
     */
    public static class RequestData {
        // apId
        public String apId;

        // productId
        public String productId;

        // deviceId
        public String deviceId;

        // channelId
        public String channelId;

        // chargeType
        public String chargeType;

        // 蓝牙标识 0：未绑定蓝牙1：绑定蓝牙
        public String bluetoothFlag;

    }


    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        public void parseData(JSONObject paramJSONObject) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(paramJSONObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // When parsing throws, the trace is printed and data is not assigned, so it is
                // null on a fresh Response.
                e.printStackTrace();
            }
        }
    }

    /**
     * The flags here (isAllFree, isAutoRew, buttonDesc) are strings, so checks compare text: for
     * example, isAllFree equal to "1" means fully free, and null means the key was absent.
     */
    public static class ResponseData {

        // 设备通道名称
        public String channelName;

        // 设备图片
        public String pic;

        // 状态描述
        public String statusDesc;

        // 状态下方条状信息
        public String statusLine;

        // 状态
        public String status;

        // 服务名称
        public String serviceName;

        // 功能
        public String ability;

        // 功能开启、关闭按钮信息 0:不显示 1:显示
        public String buttonDesc;

        // 导入可以图标说明信息
        public String importDesc;

        // 是否全部免费 0:部分免费，1:完全免费
        public String isAllFree;

        public String deviceModelPic;

        // 自动续费状态 0：未自动续费 1：自动续费状态
        public String isAutoRew;

        // 免费策略状态
        public String freeStrategyStatus;

        /**
         * Stays empty when the reply has no switchInfos. An order by id then has nothing to sort.
         */
        public List<SwitchInfosElement> switchInfos = new ArrayList<>();

        /**
         * switchStatus codes are strings, so a failure check compares against "-1" and not the int
         * -1. id is an int, so a missing id becomes 0 and ties with other zero ids when sorting.
         */
        public static class SwitchInfosElement {
            // 说明信息
            public String switchDesc;

            // 名称展示
            public String switchName;

            // 按钮状态 -1:全部失败 0:全部成功 1：开启中 2：开启成功 3：关闭中 4：关闭成功 5:开启错误 6：关闭错误
            public String switchStatus;

            // 展示图片类型 0:不显示 1:显示可升级提示图标（可升级/可续费）
            public String switchPic;

            // 开关类型
            public String switchType;

            // APP排序
            public int id;

        }


        /**
         * Initialised empty so that a device without strategies iterates safely.
         */
        public List<StrategyInfosElement> strategyInfos = new ArrayList<>();

        /**
         * strategyId is an int and reads as 0 when the key is missing. strategyType and isAutoRew
         * are "0" or "1" strings.
         */
        public static class StrategyInfosElement {
            // 策略ID
            public int strategyId;

            // 策略名称
            public String strategyName;

            // 失效信息
            public String detailValidDesc;

            // 是否免费 0：不免费 1：支持免费
            public String strategyType;

            // 策略状态，自动续费标识
            public String strategyStatus;

            // 使用日期信息
            public String useDesc;

            // 弹出框内使用信息
            public String strategyInfo;

            // 有效期
            public String validDesc;

            // 是否支持自动续费开启 0：不开启 1：开启
            public String isAutoRew;

        }

    }
}
