/*
 * Queries the service switch states of one device on one channel. build sends data as Gson JSON
 * under charge.info.GetServerSwitch. The Response from createResponse parses the reply into a list
 * of switch entries.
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
 * com.telberen.client.api.charge.info.GetServerSwitch : 查询设备服务开关状态
 */

public class GetServerSwitch extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        // If channelId or deviceId is null, Gson drops it from the body.
        return buildSaasApi("charge.info.GetServerSwitch", new Gson().toJson(this.data), "42101");
    }

    public static class RequestData {
        // channelId
        public String channelId;

        // deviceId
        public String deviceId;

    }


    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        public void parseData(JSONObject paramJSONObject) {
            Gson gson = new Gson();
            try {
                // The qualified name points to this class's own ResponseData and not to a
                // similarly shaped one in the strategy-info request.
                this.data = gson.fromJson(paramJSONObject.toString(), GetServerSwitch.ResponseData.class);
            } catch (JsonParseException e) {
                // On a parse error data is left unassigned.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Initialised empty, so a reply without switchInfos gives no entries.
         */
        public List<SwitchInfosElement> switchInfos = new ArrayList<>();

        /**
         * Declared separately from the identical element in GetDeviceStrategyInfo, so changing one
         * does not change the other. Status codes are strings, and a missing id becomes 0.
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

    }
}
