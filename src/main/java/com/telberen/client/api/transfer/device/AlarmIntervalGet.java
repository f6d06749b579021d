/*
 * Queries a device's alarm interval for the alarm type set in content.alarmType. build()
 * serialises data with Gson and passes it to buildSaasApi as transfer.device.AlarmIntervalGet. The
 * Response parses the reply into ResponseData, which gives intervalTime and an intervalTimeArray
 * list.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AlarmIntervalGet extends SaasApiRequest {

    public static class RequestData {
        public final String url = "/device/alarm/interval/query";

        public static class Content {

            /**
             * 告警类型 COMM 通用告警 VEHICLE 人车识别 PERIMETER 周界防范 ALL 全部
             */
            public String alarmType;
        }

        public Content content = new Content();
        //设备ID
        public String deviceId;
    }

    public RequestData data = new RequestData();

    public static class ResponseData {
        /**
         * An int, so a reply without intervalTime reads as 0, not as missing.
         */
        public int intervalTime;
        /**
         * Starts empty, so if the reply lacks this array the list is empty rather than null.
         */
        public List<Integer> intervalTimeArray = new ArrayList<Integer>();
    }

    public static class Response extends SaasApiResponse {

        public void parseData(JSONObject jobj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jobj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

        public ResponseData data;
    }

    public boolean build() {
        String dataVal = new Gson().toJson(data);
        return buildSaasApi("transfer.device.AlarmIntervalGet", dataVal, "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }
}
