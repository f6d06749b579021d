/*
 * Sets a device's alarm interval for one alarm type. The caller fills content.alarmType and
 * content.intervalTime plus deviceId. build() serialises data with Gson and passes it to
 * buildSaasApi as transfer.device.AlarmIntervalSet, and the Response maps the reply into
 * ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class AlarmIntervalSet extends SaasApiRequest {

    public static class RequestData {

        public final String url = "/device/alarm/interval/config";

        public static class Content {

            /**
             * 告警类型
             * COMM 通用告警
             * VEHICLE 人车识别
             * PERIMETER 周界防范
             * ALL 全部
             */
            public String alarmType;

            //报警延时(05,10,...60)
            public int intervalTime;
        }

        /**
         * intervalTime is a primitive int, so Gson always writes it: an unset value goes out as 0,
         * while an unset alarmType is dropped.
         */
        public Content content = new Content();
        //设备ID
        public String deviceId;
    }

    public RequestData data = new RequestData();

    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {

        public void parseData(JSONObject jobj) {
            Gson gson = new Gson();
            try {
                // Parse errors are printed and swallowed, leaving data null.
                data = gson.fromJson(jobj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

        public ResponseData data;
    }

    public boolean build() {
        String dataVal = new Gson().toJson(data);
        return buildSaasApi("transfer.device.AlarmIntervalSet", dataVal, "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }
}
