/*
 * Asks "device.manager.BatchDeviceUpgradeListGet" (code "3421") for a list of devices, each given
 * by deviceId and deviceName. The request has no real parameters: it serializes to {"_nouse":0}
 * unless _nouse is changed. Response.parseData fills data with Gson, and a reply without devices
 * leaves the list empty.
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

public class BatchDeviceUpgradeListGet extends SaasApiRequest {
	public RequestData data ;

	public BatchDeviceUpgradeListGet() {
	    data = new RequestData();
	}

	@Override
	public boolean build() {
	    Gson gson = new Gson();
	    return buildSaasApi("device.manager.BatchDeviceUpgradeListGet", gson.toJson(this.data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
	    return new Response();
	}

	public static class RequestData {
		  public int _nouse;
		  
	}

	public static class ResponseData {
	    public List<DevicesElement> devices = new ArrayList<DevicesElement>();
	    public static class DevicesElement {
	        public String deviceId;
	        public String deviceName;

	    }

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
