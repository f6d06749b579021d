/*
 * Uploads device description fields for one deviceId through "device.manager.BlueDeviceInfoSet"
 * with code "3421". The reply maps onto a ResponseData holding only _nouse.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class BlueDeviceInfoSet extends SaasApiRequest {
	public RequestData data ;

	public BlueDeviceInfoSet() {
	    data = new RequestData();
	}

	@Override
	public boolean build() {
	    Gson gson = new Gson();
	    return buildSaasApi("device.manager.BlueDeviceInfoSet", gson.toJson(this.data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
	    return new Response();
	}

	public static class RequestData {
		  /**
		   * All twelve fields are Strings, so any left null is dropped from the JSON rather than
		   * sent as null; only the fields the caller sets reach buildSaasApi.
		   */
		  public String deviceId;
		  public String deviceModel;
		  public String catalog;
		  public String build;
		  public String vendor;
		  public String tag1;
		  public String tag2;
		  public String serial;
		  public String ability;
		  public String language;
		  /**
		   * Key names follow field names, so this goes out as "SWVersion" with that exact case.
		   */
		  public String SWVersion;
		  public String standard;
		  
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
