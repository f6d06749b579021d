/*
 * Writes alarm plan rules for one device channel through "device.manager.AlarmPlanSet" with code
 * "3421" and expects nothing back beyond _nouse. Before build() the caller fills deviceId and
 * channelId and adds RulesElement entries to rules. build() then serializes all of it in one Gson
 * pass.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AlarmPlanSet extends SaasApiRequest {
	public RequestData data ;

	public AlarmPlanSet() {
	    data = new RequestData();
	}

	@Override
	public boolean build() {
	    Gson gson = new Gson();
	    return buildSaasApi("device.manager.AlarmPlanSet", gson.toJson(this.data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
	    return new Response();
	}

	public static class RequestData {
	    public String channelId;
	    public String deviceId;
	    /**
	     * An empty list is still sent as an empty JSON array. Unset String fields on each rule are
	     * dropped from the JSON, while enable always goes out and is false unless set.
	     */
	    public List<RulesElement> rules = new ArrayList<RulesElement>();
	    public static class RulesElement {
	        public boolean enable;
	        public String period;
	        public String beginTime;
	        public String endTime;

	    }

	}

	public static class ResponseData {
		  public int _nouse;
		  
	}

	public static class Response extends SaasApiResponse {
	    public ResponseData data;

	    @Override
	    public void parseData(JSONObject json) {
	        Gson gson = new Gson();
	        try {
	            this.data = gson.fromJson(json.toString(), ResponseData.class);
	        }
	        catch (JsonParseException e) {
	            e.printStackTrace();
	        }
	    }
	}
}
