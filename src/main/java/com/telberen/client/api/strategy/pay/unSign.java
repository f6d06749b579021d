/*
 * Sends an operation id, strategy id and strategy type as JSON through buildSaasApi when build()
 * runs, and decodes the reply into a ResponseData with one int field.
 */
package com.telberen.client.api.strategy.pay;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class unSign extends SaasApiRequest{

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // The JSON is taken from data at this call, so later changes to data are not in the
        // request.
        return buildSaasApi("strategy.pay.unSign", new Gson().toJson(data), "93986");
    }

    @Override
    public TelberenResponse createResponse() {
        return new unSign.Response();
    }

    public static class Response extends SaasApiResponse {
        public unSign.ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(jsonObject.toString(), unSign.ResponseData.class);
            } catch (JsonParseException e) {

                // Only the stack trace is printed; data stays null and no error reaches the caller
                // from here.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData { //返回信息
        public int _nouse;
    }

    public static class RequestData {
        public String operateId;
        public String strategyId;
        public String strategyType;
    }
}
