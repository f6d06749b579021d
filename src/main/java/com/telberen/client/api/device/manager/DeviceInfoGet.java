/*
 * Fetches basic facts for one deviceId through "device.manager.DeviceInfoGet" with code "3421":
 * model, model name, MAC, name and inner IP, all as strings.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeviceInfoGet extends SaasApiRequest {
	public RequestData data ;

	public DeviceInfoGet() {
	    data = new RequestData();
	}

	@Override
	public boolean build() {
	    Gson gson = new Gson();
	    // Only deviceId is serialized, so leaving it null sends {}.
	    return buildSaasApi("device.manager.DeviceInfoGet", gson.toJson(this.data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
	    return new Response();
	}

	public static class RequestData {
		  public String deviceId;
		  
	}

	public static class ResponseData {
		  public String deviceId;
		  public String deviceModel;
		  public String mac;
		  public String name;
		  public String deviceModelName;
		  public String deviceInnerIp;
		  
	}

	public static class Response extends SaasApiResponse {
	    public ResponseData data;

	    @Override
	    public void parseData(JSONObject json) {
	        Gson gson = new Gson();
	        try {
	            // Gson ignores reply keys that match no field, and missing keys leave fields null.
	            // On a JsonParseException, data stays null.
	            this.data = gson.fromJson(json.toString(), ResponseData.class);
	        }
	        catch (JsonParseException e) {
	            e.printStackTrace();
	        }
	    }
	}
}
