/*
 * Cancels auto-renewal of a cloud space package through strategy.cloudspace.CancelAutoRenew. The
 * caller sets data.strategyId, then build() serializes data and passes it to buildSaasApi with its
 * own fixed code string. The reply keeps only _nouse.
 */
package com.telberen.client.api.strategy.cloudspace;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CancelAutoRenew extends SaasApiRequest {
 
    public RequestData data;
    
    public CancelAutoRenew() {
        super();
        data = new RequestData();
    }
	
	@Override
    public boolean build() {
        // The body is built from data here, so strategyId must be assigned first.
        return buildSaasApi("strategy.cloudspace.CancelAutoRenew", new Gson().toJson(this.data), "134162");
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
                // A JsonParseException is printed and data stays null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }

    }

    public static class ResponseData {
 
            public int _nouse;
    }

    /**
     * strategyId is a long primitive, so an unset request still sends "strategyId":0.
     */
    public static class RequestData {
            //云空间套餐ID
			public long strategyId;
    
    }
}
