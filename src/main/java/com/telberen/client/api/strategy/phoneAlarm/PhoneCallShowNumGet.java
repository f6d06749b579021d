/*
 * Reads the allowed display numbers through strategy.phoneAlarm.PhoneCallShowNumGet. build()
 * serializes a body holding only _nouse for buildSaasApi, and Response.parseData decodes the reply
 * into one string field.
 */
package com.telberen.client.api.strategy.phoneAlarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class PhoneCallShowNumGet extends SaasApiRequest {

	public static class RequestData {
        public int _nouse;
    };
    public RequestData data = new RequestData();

    public static class ResponseData {
        /**
         * Decoded as a single String. A JSON array under this key would raise a Gson parse error,
         * which parseData catches, leaving data null; any splitting into separate numbers is left
         * to the caller.
         */
        public String showNumList/*允许展示的固定号码*/;
    };

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
    	Gson gson = new Gson();
    	return buildSaasApi("strategy.phoneAlarm.PhoneCallShowNumGet",gson.toJson(data),"3421");
    }

	public static class Response extends SaasApiResponse {
	    public ResponseData data;

	    @Override
	    public void parseData(JSONObject resultData) {
	        Gson gson = new Gson();
	        try {
	            data = gson.fromJson(resultData.toString(), ResponseData.class);
	        } catch (JsonParseException e) {
	            // Parse errors are printed only.
	            e.printStackTrace();
	        }
	    }

	};
}
