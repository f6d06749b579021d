/*
 * Reads details of the free cloud space package through strategy.cloudspace.GetFreeStrategyDetail.
 * build() serializes a request holding only _nouse and passes it to buildSaasApi with a fixed code
 * string. Response.parseData maps the reply into capacity, name and description strings.
 */
package com.telberen.client.api.strategy.cloudspace;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetFreeStrategyDetail extends SaasApiRequest {
 
    public RequestData data;
    
    public GetFreeStrategyDetail() {
        super();
        data = new RequestData();
    }
	
	@Override
    public boolean build() {
        // The body is always {"_nouse":0}, since RequestData has no other field.
        return buildSaasApi("strategy.cloudspace.GetFreeStrategyDetail", new Gson().toJson(this.data), "70270");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();

            try {
                // On a parse failure the trace is printed and data stays null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * capacity is a String, so any arithmetic on it needs a parse first, for example
     * Integer.parseInt("50").
     */
    public static class ResponseData {
        //容量单位GB
            public String capacity;
    //套餐名称，“实时7天”、“实时15天”
            public String strategyName;
            public String validDesc;
    }

    public static class RequestData {
            public int _nouse;
    
    }
}
