/*
 * Retrieves the free-strategy service details of a device, such as recording days, alarm counts,
 * stream type and service texts and colours. build encodes data with Gson under
 * charge.info.GetFreeStrategyDetail. The Response from createResponse parses the reply into a
 * freeDetails list.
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
 * com.telberen.client.api.charge.info.GetFreeStrategyDetail : 获取免费策略配置详情(公版)
 */

public class GetFreeStrategyDetail extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        // The JSON body carries deviceId, productId and operate only when they are non-null, but
        // channelId always appears because it is an int.
        return buildSaasApi("charge.info.GetFreeStrategyDetail", new Gson().toJson(this.data), "168749");
    }

    /**
     * Returns a fresh Response. Its parseData is the only place data gets filled.
     */
    public TelberenResponse createResponse() {
        return new Response();
    }

    /**
     * deviceId : false
     * productId : false
     * channelId : false
     * operate : false
     */
    public static class RequestData {
        /**
         * channelId is an int here, unlike in the other device requests, so an unset value is sent
         * as 0 instead of being left out. operate holds a source code as a string, for example
         * "2".
         */
        public String deviceId;

        // productId
        public String productId;

        // channelId
        public int channelId;

        // 设备信息来源，0:云商蓝牙对码设备，1：tc短信对码，2：登录配网，3：cover 设备，4：云商 Wi-Fi 对码，5：用户中心设备
        public String operate;

    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        public void parseData(JSONObject paramJSONObject) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(paramJSONObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // On a parse failure the trace is printed and data stays unassigned.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Stays empty when freeDetails is absent in the reply.
         */
        public List<FreeDetailsElement> freeDetails = new ArrayList<>();

        /**
         * serviceTime and phoneAlarmCont are longs and read as 0 when absent. The remaining fields
         * are strings, so serviceType and the other flags must be compared as text such as "1".
         */
        public static class FreeDetailsElement {
            // 0：限定时间 1：无限期
            public String serviceType;

            // 服务名称 1、录像保存00：00-24:00; 2、消息提醒用户指定时间内无限期；3、共享一次，可以让好友查看无时间限制4、时间轴考虑去掉参数传过来时，是事件列表去掉或负时间轴数据事件条还有
            public String serviceName;

            // 服务时间
            public long serviceTime;

            // 服务时间颜色
            public String serviceTimeColor;

            // 服务描述
            public String serviceDesc;

            // 服务时间 这个服务已开启、距离到期还有N天
            public String preServiceTimeDesc;

            // 服务名称颜色
            public String serviceNameColor;

            // 服务时间描述颜色
            public String preSTDColor;

            // 录像保存天数
            public String recordSaveDays;

            // 提醒消息数量
            public long phoneAlarmCont;

            // 模型容量大小
            public String capacity;

            // 可选模式控制流:0:mainStream 1:subStream 2:mainStream和subStream
            public String streamType;

            // 是否开启控制视频流策略（免费+付费）0：不开启 1：开启，默认为0
            public String coolStrategyFlag;

            // 设备型号（开启策略的型号，多个型号用逗号隔开）
            public String coolStrategyMack;

            // 服务图片
            public String servicePic;

        }

    }
}
