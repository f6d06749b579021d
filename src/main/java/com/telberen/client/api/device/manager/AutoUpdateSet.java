/*
 * Stores auto-update settings through "device.manager.AutoUpdateSet", sharing the code "56906"
 * with AutoUpdateGet. enable and value go out as JSON, and the reply maps onto a ResponseData
 * holding only _nouse.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class AutoUpdateSet extends SaasApiRequest {
	public RequestData data ;

	public AutoUpdateSet() {
	    data = new RequestData();
	}

	@Override
	public boolean build() {
	    Gson gson = new Gson();
	    return buildSaasApi("device.manager.AutoUpdateSet", gson.toJson(this.data), "56906");
	}

	@Override
	public TelberenResponse createResponse() {
	    return new Response();
	}

	public static class RequestData {
		  /**
		   * enable is a string here too, so it is sent exactly as written. value is always sent
		   * and is 0 when unset.
		   */
		  public String enable;
		  public int value;
		  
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
