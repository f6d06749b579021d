/*
 * Reads one day's duty report as a list of alarms, filtered by time range, alarm id bounds, deal
 * type and result, and maps each alarm into a flat element. build() serializes data with Gson, and
 * parseData() on the Response from createResponse() fills alarmList.
 */
package com.telberen.client.api.vas.duty;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 日报详情
 */
public class GetDutyDailyByDay extends SaasApiRequest {


    public static class RequestData {
        /**
         * beginAlarmId, endAlarmId and count are longs that are always written, as 0 when unset.
         */
        public long beginAlarmId;
        public String beginTime;
        /**
         * These filter lists start empty and go out as [] unless set to null, in which case they
         * are omitted.
         */
        public List<Integer> dealType = new ArrayList<>();
        public List<String> dutyResult = new ArrayList<>();
        public String endTime;
        public long endAlarmId;
        public long count;
        public String sort;
    }

    public static class ResponseData {
        /**
         * Empty by default, so a reply without alarmList still gives a list.
         */
        public List<AlarmListElement> alarmList = new ArrayList<>();

        public static class AlarmListElement {
            public String alarmTypeInt;
            public String alarmTime;
            public String channelId;
            public int dutyUserId;
            public String thumbUrl;
            public String productId;
            public String dealTime;
            /**
             * alarmId is a String here, so a numeric id in the reply arrives as its text. dealType
             * and dutyUserId are ints and read as 0 when missing.
             */
            public String alarmId;
            public int dealType;
            public String alarmType;
            public String deviceId;
            public String dutyResult;
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("vas.duty.GetDutyDailyByDay", new Gson().toJson(data), "118144");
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
                // A failed mapping prints the trace and leaves data null.
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }
}
