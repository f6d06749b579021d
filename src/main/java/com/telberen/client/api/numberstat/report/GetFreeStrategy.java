/*
 * Wraps the numberstat.report.GetFreeStrategy call, keyed by a report id held as a string. The
 * caller sets data, build() hands its Gson JSON to buildSaasApi, and the Response from
 * createResponse() turns the reply into ResponseData.
 */
package com.telberen.client.api.numberstat.report;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetFreeStrategy extends SaasApiRequest {
    public GetFreeStrategy.RequestData data = new GetFreeStrategy.RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return this.buildSaasApi("numberstat.report.GetFreeStrategy", gson.toJson(this.data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetFreeStrategy.Response();
    }

    public static class RequestData  {
        public String reportId;

    }

    public static class ResponseData {
        /**
         * This is the only mapped reply field, an int that stays 0 when the reply has no such key;
         * Gson ignores every other key in the reply.
         */
        public int _nouse;

    }

    public static class Response extends SaasApiResponse {
        public GetFreeStrategy.ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonData.toString(), GetFreeStrategy.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

}
