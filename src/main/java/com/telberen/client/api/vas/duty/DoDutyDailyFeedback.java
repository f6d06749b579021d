/*
 * Submits feedback on one day's duty report, with the score and points as text, and parses a reply
 * that maps to one int field. The caller fills data, then build() turns it into JSON for
 * buildSaasApi.
 */
package com.telberen.client.api.vas.duty;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DoDutyDailyFeedback extends SaasApiRequest {


    /**
     * Every field is a String, including score, so the caller supplies the exact text sent; null
     * fields are omitted by Gson.
     */
    public static class RequestData {
        public String dailyDate;
        public String score;
        public String feedback;
        public String satisfiedPoints;
        public String notSatisfiedPoints;
        public String setDevice;
    }

    public static class ResponseData {
        public int _nouse;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // The third argument is the same string used by GetDutyDailyFeedback and GetDutyDailyList
        // in this package.
        return buildSaasApi("vas.duty.DoDutyDailyFeedback", new Gson().toJson(data), "117672");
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
                // A reply Gson cannot map prints its trace and leaves data null.
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }
}
