/*
 * Applies one operation, named by operateType, to a set of recorded files chosen by their ids and
 * scoped by device, product, channel and collect type. build() snapshots RequestData as JSON for
 * strategy.cloudspace.RecordFileOperate. The reply parses into a ResponseData that holds only a
 * placeholder, so a non-null data shows only that parsing worked.
 */
package com.telberen.client.api.strategy.cloudspace;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RecordFileOperate extends SaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        // Returns buildSaasApi's result; set ids and the String fields first.
        return buildSaasApi("strategy.cloudspace.RecordFileOperate",new Gson().toJson(data),"97546");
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
                // Parse failures are printed and leave data null.
                data = gson.fromJson(jo.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         参数占位用，无实际意义
         */
        public int _nouse;

    }

    public static class RequestData {
        /**
         * Starts empty, so a request with no ids added is sent with "ids":[]; duplicates are kept
         * as given, since ArrayList does not remove them.
         */
        public List<Long> ids = new ArrayList<Long>();
        /**
         设备第三方唯一码
         */
        public String deviceId;
        /**
         匹文件操作类型，如：暂停、继续
         */
        public String operateType;
        /**
         产品编号，默认使用IOT的产品编号
         */
        public String productId;
        /**
         接口版本
         */
        public String version;
        /**
         通道序号，NVR通道
         */
        public String channelId;
        /**
         录制采集类型
         MQTT("Mqtt", "Mqtt视频透传"),
         ALARM_MESSAGE_PICTURE("AlarmPicture", "报警消息图片"),
         VOICE("Voice", "语音对讲视频"),
         GATEWAY_SUB_VIDEO("GatewaySubVideo", "网关子设备视频"),
         ALARM_VIDEO("AlarmVideo", "报警感应视频"),
         HEARTBEAT_VIDEO("HeartbeatVideo", "心跳视频"),
         SCHEDULE_VIDEO("ScheduleVideo", "定时录制视频"),
         ALWAYS("Always", "持续拍照或录像");
         */
        public String collectType;

    }
}
