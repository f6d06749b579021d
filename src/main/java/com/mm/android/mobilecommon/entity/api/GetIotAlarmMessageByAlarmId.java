/*
 * Fetches one alarm message by its alarm id through iot.message.GetIotAlarmMessageByAlarmId. The
 * filled RequestData is serialized with Gson for buildSaasApi, and the Response built by
 * createResponse decodes the returned JSON object into a ResponseData holding a single
 * AlarmElement.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiRequestEx;
import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

import org.json.JSONObject;

public class GetIotAlarmMessageByAlarmId extends SaasApiRequest {

    public RequestData data = new RequestData();

    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("iot.message.GetIotAlarmMessageByAlarmId", gson.toJson(data), "");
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
                // A parse failure is only printed, so data stays null and callers must check it
                // before reading alarm.
                e.printStackTrace();
            }
        }


    }

    /**
     * Fields left null are dropped from the JSON under Gson's default settings, so only the
     * filters that were set are sent.
     */
    public static class RequestData extends DataInfo {
        //待查询的设备id
        public String deviceId;
        //报警id
        public String alarmId;
        //产品id
        public String productId;
        //图片token列表
        public List<String> refId;
        //查询开始时间
        public String beginTime;
        //查询结束时间
        public String endTime;
    }

    public static class ResponseData {
        /**
         * Gson runs the implicit no-argument constructor here, so when the reply has no alarm key
         * this stays an empty AlarmElement rather than null.
         */
        public AlarmElement alarm = new AlarmElement();

        public static class AlarmElement {
            //报警id
            public String alarmId;
            //报警token
            public String token;
            //报警标题
            public String title;
            //报警跳转类型
            public String skip;
            //报警相关文件id
            public String refId;
            //是否有联动信息
            public boolean hasLinkage;
            //报警时间
            public String time;

        }
    }
}
