/*
 * Updates an existing backup plan, picked by id, with a new name, active periods and a target
 * device. build() writes RequestData to JSON for strategy.cloudspace.UpdateBackupPlan, and the
 * reply's data is a placeholder-only ResponseData.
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

public class UpdateBackupPlan extends SaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        // The body reflects data as it is when build() runs.
        return buildSaasApi("strategy.cloudspace.UpdateBackupPlan",new Gson().toJson(data),"72492");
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
                // On a JsonParseException the trace is printed and data stays null.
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

    /**
     * id is a primitive long, so a request that never sets it is sent with id 0.
     */
    public static class RequestData {
        /**
         * A single object, not a list, so it serializes as a JSON object; because it is
         * initialized, it is sent as {} even when none of its fields are set.
         */
        public DeviceList deviceList = new DeviceList();
        /**
         策略编号
         */
        public long id;
        /**
         策略名称
         */
        public String planName;
        /**
         案生效时间段，可以有多段示例:[{beginTime:“09:30”,endTime:“15:30”},
         {beginTime:“20:30”,endTime:“21:30”}]
         */
        public String planPeriod;
        /**
         * Empty by default and sent as []; the periods here are objects, while planPeriod carries
         * them inside one String, which Gson escapes as text.
         */
        public List<PlanTimeElement> planTime = new ArrayList<PlanTimeElement>();
        public static class PlanTimeElement {
            /**
             录制开始时间
             */
            public String beginTime;
            /**
             录制结束时间
             */
            public String endTime;

        }
        public static class DeviceList {
            /**
             通道序号，NVR通道
             */
            public String channelId;
            /**
             第三方唯一设备码
             */
            public String deviceCode;
            /**
             产品编码，默认IOT
             */
            public String productId;

        }
    }
}
