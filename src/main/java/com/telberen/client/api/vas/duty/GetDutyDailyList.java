/*
 * Lists daily duty reports between two dates and maps each day into counts plus a duty user's id
 * and nickname. The caller sets beginDate and endDate as text before build(), and parseData() on
 * the Response from createResponse() fills dailyReportList.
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

public class GetDutyDailyList extends SaasApiRequest {


    public static class RequestData {
        /**
         * Both dates are Strings sent as given, with no format or order check here; null ones are
         * omitted.
         */
        public String endDate;
        public String beginDate;
    }

    public static class ResponseData {
        /**
         * Starts empty, so a reply with no list key yields an empty list rather than null.
         */
        public List<DailyReportListElement> dailyReportList = new ArrayList<>();

        public static class DailyReportListElement {
            public String dutyUserNickname;
            /**
             * The counts and dutyUserId are ints, so a missing key reads as 0 and a value beyond
             * int range makes Gson throw.
             */
            public int dutyPeriodCount;
            public int emergencyCount;
            public String date;
            public int totalCount;
            public int dutyUserId;
            public int alarmCount;
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("vas.duty.GetDutyDailyList", new Gson().toJson(data), "117672");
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
                // A failure to map prints the trace and leaves data null.
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }
}
