/*
 * Uploads how an alarm on a device channel was handled on duty, sending the alarm id, phone
 * numbers, plan, result and remarks as one JSON object. The caller fills data and calls build().
 * The Response from createResponse() parses a reply whose content maps to one int field.
 */
package com.telberen.client.api.vas.duty;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 上传报警处理信息
 */
public class AlarmMessageDuty extends SaasApiRequest {


    /**
     * alarmId is a long and is always written, as 0 when unset. Every other field is a String and
     * is left out of the JSON while null.
     */
    public static class RequestData {
        public String dutyType;
        public String mainPhoneNum;
        public String deviceId;
        public String backPhoneNum;
        public String deviceName;
        public String dutyResult;
        public String dutyPlan;
        public String channelId;
        public String channelName;
        public long alarmId;
        /**
         * token and dutyTime are sent as the text given, with no format check here.
         */
        public String token;
        public String catalog;
        public String dutyTime;
        public String feedBack;
        public String deviceModel;
        public String productId;
        public String dutyRemark;
        public String userNickname;
    }

    public static class ResponseData {
        public int _nouse;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // The boolean from buildSaasApi is returned unchanged.
        return buildSaasApi("vas.duty.AlarmMessageDuty", new Gson().toJson(data), "149201");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                // If the reply cannot be mapped, the trace is printed and data stays null.
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }
}
