/*
 * Fetches auto-update settings through "device.manager.AutoUpdateGet" with code "56906". The
 * request carries no device field, only _nouse.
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

public class AutoUpdateGet extends SaasApiRequest {
	public RequestData data ;

	public AutoUpdateGet() {
	    data = new RequestData();
	}

	@Override
	public boolean build() {
	    Gson gson = new Gson();
	    return buildSaasApi("device.manager.AutoUpdateGet", gson.toJson(this.data), "56906");
	}

	@Override
	public TelberenResponse createResponse() {
	    return new Response();
	}

	public static class RequestData {
		  /**
		   * Because this is an int it is always serialized, so the request body is {"_nouse":0}
		   * unless the caller sets it.
		   */
		  public int _nouse;
		  
	}

	public static class ResponseData {
		  /**
		   * enable arrives as a string, not a boolean. timeQuantum stays an empty list when the
		   * reply omits it.
		   */
		  public String enable;
		  public int value;
		  public List<String> timeQuantum = new ArrayList<String>();
		  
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
