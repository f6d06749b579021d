/*
 * Reads back the feedback stored for one day's duty report, selected by dailyDate. It maps the
 * reply onto the same fields DoDutyDailyFeedback sends, plus userId. The caller sets dailyDate
 * before build().
 */
package com.telberen.client.api.vas.duty;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetDutyDailyFeedback extends SaasApiRequest {


    public static class RequestData {
        /**
         * Left null, the key is omitted and the JSON sent is an empty object.
         */
        public String dailyDate;
    }

    public static class ResponseData {
        /**
         * userId is an int and reads as 0 when the reply omits it; the other fields stay null when
         * missing.
         */
        public int userId;
        public String dailyDate;
        public String feedback;
        public String score;
        public String satisfiedPoints;
        public String notSatisfiedPoints;
        public String setDevice;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // The same third argument is used by DoDutyDailyFeedback and GetDutyDailyList.
        return buildSaasApi("vas.duty.GetDutyDailyFeedback", new Gson().toJson(data), "117672");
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
                // On a mapping error the trace is printed and data stays null.
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }
}
