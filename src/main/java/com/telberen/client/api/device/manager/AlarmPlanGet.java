/*
 * Reads alarm plan rules for a device channel through "device.manager.AlarmPlanGet" with code
 * "3421". build() sends deviceId and channelId as JSON. The reply is mapped into a list of
 * channels, each with a list of rules that carry an enable flag, a period, and begin and end times
 * as strings.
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

public class AlarmPlanGet extends SaasApiRequest {
	public RequestData data ;

	public AlarmPlanGet() {
	    data = new RequestData();
	}

	@Override
	public boolean build() {
	    Gson gson = new Gson();
	    return buildSaasApi("device.manager.AlarmPlanGet", gson.toJson(this.data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
	    return new Response();
	}

	public static class RequestData {
		  public String deviceId;
		  public String channelId;
		  
	}

	public static class ResponseData {
	    /**
	     * Gson builds ResponseData through its no-argument constructor, so if the reply has no
	     * channels key this stays an empty list rather than null; the same holds for rules.
	     */
	    public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
	    public static class ChannelsElement {
	        public String channelId;
	        public List<RulesElement> rules = new ArrayList<RulesElement>();
	        public static class RulesElement {
	            public boolean enable;
	            public String period;
	            public String beginTime;
	            public String endTime;

	        }

	    }

	}

	public static class Response extends SaasApiResponse {
	    /**
	     * This is the same type as ResponseData; the qualified name changes nothing.
	     */
	    public AlarmPlanGet.ResponseData data;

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
