/*
 * Requests a device token for deviceId through "device.manager.BluetoothDevTokenGet" with code
 * "3421", sending randomIv alongside it. The reply yields deviceToken as a string.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class BluetoothDevTokenGet extends SaasApiRequest {
	public RequestData data ;

	public BluetoothDevTokenGet() {
	    data = new RequestData();
	}

	@Override
	public boolean build() {
	    Gson gson = new Gson();
	    return buildSaasApi("device.manager.BluetoothDevTokenGet", gson.toJson(this.data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
	    return new Response();
	}

	public static class RequestData {
		  public String deviceId;
		  /**
		   * Passed through as the string the caller sets; nothing here generates or checks it.
		   */
		  public String randomIv;
		  
	}

	public static class ResponseData {
		  /**
		   * Null when the reply has no deviceToken key; data itself is null if parsing failed.
		   */
		  public String deviceToken;
		  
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
