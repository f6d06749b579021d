/*
 * Renames a device through "device.manager.BluetoothDeviceNameModify" with code "3421". The caller
 * sets deviceId and name, build() serializes them, and the reply maps onto a ResponseData holding
 * only _nouse.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class BluetoothDeviceNameModify extends SaasApiRequest {
	public RequestData data ;

	public BluetoothDeviceNameModify() {
	    data = new RequestData();
	}

	@Override
	public boolean build() {
	    Gson gson = new Gson();
	    return buildSaasApi("device.manager.BluetoothDeviceNameModify", gson.toJson(this.data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
	    return new Response();
	}

	public static class RequestData {
		  public String deviceId;
		  /**
		   * The name goes out exactly as set. Gson escapes quotes and control characters in the
		   * JSON, but nothing here trims the name or checks its length.
		   */
		  public String name;
		  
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
