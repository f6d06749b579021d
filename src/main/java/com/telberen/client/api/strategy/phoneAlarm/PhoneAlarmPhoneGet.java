/*
 * Fetches the configured numbers through strategy.phoneAlarm.PhoneAlarmPhoneGet. The request body
 * carries only the _nouse field, which build() serializes with Gson for buildSaasApi.
 * Response.parseData turns the reply into a list of PhonesElement entries.
 */
package com.telberen.client.api.strategy.phoneAlarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PhoneAlarmPhoneGet extends SaasApiRequest {

	public static class RequestData {
        /**
         * This is a primitive int, so every request body is {"_nouse":0} unless a caller sets it.
         */
        public int _nouse;
    };
    public RequestData data = new RequestData();

    public static class ResponseData {
        public static class PhonesElement {
            /**
             * Uses the same numbering as the order field in PhoneAlarmPhoneDelete's request, where
             * 0 is a kept but unused slot and counting starts at 1.
             */
            public int order/*order为0表示对当前的手机号码不设置，停用但保留，1为第一个，依此类加*/;
            public String phone/*手机号，order不为0时需填写*/;
            public String state/*状态*/;
        }
        /**
         * Stays an empty list, not null, when the reply has no phones key.
         */
        public List<PhonesElement> phones = new ArrayList<PhonesElement>();
    };

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
    	Gson gson = new Gson();
    	return buildSaasApi("strategy.phoneAlarm.PhoneAlarmPhoneGet",gson.toJson(data),"3421");
    }

	public static class Response extends SaasApiResponse {
	    public ResponseData data;

	    @Override
	    public void parseData(JSONObject resultData) {
	        Gson gson = new Gson();
	        try {
	            data = gson.fromJson(resultData.toString(), ResponseData.class);
	        } catch (JsonParseException e) {
	            e.printStackTrace();
	        }
	    }

	};
}
