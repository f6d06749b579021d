/*
 * Looks up the linkage records attached to one alarm through
 * iot.message.GetIotApLinkageMessageDetail. The gateway, alarm and product ids in RequestData are
 * serialized with Gson for buildSaasApi, and the Response produced by createResponse maps the
 * returned JSON object onto ResponseData, a list of AlarmsElement entries.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiRequestEx;
import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 根据报警id查询报警联动信息
 */
public class GetIotApLinkageMessageDetail extends SaasApiRequest {

    public RequestData data = new RequestData();

    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("iot.message.GetIotApLinkageMessageDetail", gson.toJson(data), "");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiRequestEx.Response {
        public ResponseData data;

        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();

            try {
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // A failed parse is printed and leaves data null.
                e.printStackTrace();
            }
        }
    }

    public static class RequestData extends DataInfo {
        //报警所在网关id
        public String deviceId;
        //报警id
        public String alarmId;
        //产品id
        public String productId;
    }

    public static class ResponseData {

        /**
         * Initialised so that a reply without an alarms key gives an empty list rather than null.
         */
        public List<AlarmsElement> alarms = new ArrayList<>();

        /**
         * Each element's picUrl starts as an empty list, so a missing picUrl key yields no
         * pictures instead of null.
         */
        public static class AlarmsElement {
            //联动类型名字
            public String name;
            //缩略图
            public String thumbUrl;
            //联动类型token
            public String token;
            //联动设备id
            public String deviceId;
            //联动设备通道id
            public String channelId;
            //图片url列表
            public List<String> picUrl = new ArrayList<>();
            //推送错误码
            public String errorCode;
        }
    }
}
