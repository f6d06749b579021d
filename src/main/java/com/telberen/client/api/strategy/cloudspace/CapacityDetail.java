/*
 * Reads cloud space capacity and service status through strategy.cloudspace.CapacityDetail.
 * build() serializes the request, which holds only _nouse, and passes it to buildSaasApi with a
 * fixed code string. Response.parseData maps the reply into status, expiry and capacity fields.
 */
package com.telberen.client.api.strategy.cloudspace;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CapacityDetail extends SaasApiRequest {
 
    public RequestData data;
    
    public CapacityDetail() {
        super();
        data = new RequestData();
    }
	
	@Override
    public boolean build() {
        // With nothing else in RequestData, the body is always {"_nouse":0}.
        return buildSaasApi("strategy.cloudspace.CapacityDetail", new Gson().toJson(this.data), "82980");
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
                // A parse failure is printed and leaves data null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * totalCapacity and usedCapacity are int, so a missing key reads as 0. serviceStatus is
     * compared as text, for example "GOING_USE".
     */
    public static class ResponseData {
  //服务状态GOING_USE正在使用中，GOING_INVALID即将失效
            public String serviceStatus;
    //到期时间
            public String expireDays;
    //总容量
            public int totalCapacity;
    //使用容量
            public int usedCapacity;
    }

    public static class RequestData {
            public int _nouse;
    
    }
}
