/*
 * Queries duty-handled alarm messages by time range, alarm id bounds, filters and sort order. It
 * maps the reply into a total count plus a list of alarms, each with its own extended details. The
 * caller fills data, including the filter lists, before build() serializes it with Gson, and
 * parseData() on the Response from createResponse() builds the nested objects. Request and reply
 * use different types for some like-named fields, so values cannot always be copied across as they
 * are.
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

public class GetDutyAlarmMessageList extends SaasApiRequest {


    public static class RequestData {
        public String phone;
        /**
         * beginAlarmId, endAlarmId and count are longs and are always sent, as 0 if unset; offset
         * is a String.
         */
        public long endAlarmId;
        public long beginAlarmId;
        public String beginTime;
        /**
         * The filter lists start empty and Gson writes them as [] rather than omitting them;
         * setting one to null leaves it out of the JSON.
         */
        public List<String> dutyType = new ArrayList<>();
        public String endTime;
        public List<String> placeLabel = new ArrayList<>();
        public String sort;
        public List<String> dutyResult = new ArrayList<>();
        /**
         * dealType filters are Integers while each alarm's dealType in the reply is a String, so
         * the two do not compare directly.
         */
        public List<Integer> dealType = new ArrayList<>();
        public long count;
        public String offset;
    }

    public static class ResponseData {
        /**
         * A reply lacking alarmTotalCount leaves 0, which looks the same as a true zero count.
         */
        public long alarmTotalCount;

        public static class AlarmListElement {
            public String userNickname;
            public String mainPhoneNum;
            /**
             * dutyType is an int in each alarm but a String in extendsInfo, so the same key maps
             * to different types at the two levels.
             */
            public int dutyType;
            public String deviceId;
            public String dutyUserId;
            public String deviceName;
            public String backPhoneNum;
            public String deviceModel;
            public String alarmType;
            public String catalog;
            public String dutyResult;
            public String dealTime;
            public String productId;
            public String dutyPlan;
            public String token;
            /**
             * Matched by the exact field name isRelated; a missing key leaves false.
             */
            public boolean isRelated;
            public String labelType;
            public String alarmTypeInt;
            public String thumbUrl;
            public int encryptMode;
            public String encryptSecret;
            public String channelId;
            public String dealType;
            public String channelName;
            public String region;
            public long userId;
            public String alarmTime;
            public String placeLabel;
            public String placeType;
            public long alarmId;
            /**
             * picUrlList and extendsInfo start non-null, so alarms without those keys still give
             * an empty list and an empty ExtendsInfo.
             */
            public List<String> picUrlList = new ArrayList<>();

            /**
             * ExtendsInfo repeats many alarm fields as Strings and adds feedBack and dutyRemark.
             * It is filled only from the nested extendsInfo object, never from the alarm's own
             * keys.
             */
            public static class ExtendsInfo {
                public String userNickname;
                public String mainPhoneNum;
                public String deviceId;
                public long alarmId;
                public String channelName;
                public String backPhoneNum;
                public String deviceModel;
                public String catalog;
                public String dutyResult;
                public String productId;
                public String dutyPlan;
                public String token;
                public String channelId;
                public String dutyType;
                public String deviceName;
                public String feedBack;
                public String dutyRemark;
            }

            public ExtendsInfo extendsInfo = new ExtendsInfo();

        }

        /**
         * Starts empty, so a reply with no alarmList key gives an empty list.
         */
        public List<AlarmListElement> alarmList = new ArrayList<>();
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("vas.duty.GetDutyAlarmMessageList", new Gson().toJson(data), "147743");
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
                // One bad value anywhere in the nested list makes Gson throw; the trace is printed
                // and data stays null, dropping the whole reply.
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }
}
