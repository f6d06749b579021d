/*
 * Looks up stored information for one device through "device.manager.BlueDeviceInfoGet" with code
 * "36402". build() sends only deviceId. The reply fills a flat ResponseData of strings, with
 * version, packageUrl and packageId alongside descriptive fields, plus the flag hasNewVersion.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class BlueDeviceInfoGet extends SaasApiRequest {
	public RequestData data ;

	public BlueDeviceInfoGet() {
	    data = new RequestData();
	}

	@Override
	public boolean build() {
	    Gson gson = new Gson();
	    return buildSaasApi("device.manager.BlueDeviceInfoGet", gson.toJson(this.data), "36402");
	}

	@Override
	public TelberenResponse createResponse() {
	    return new Response();
	}

	public static class RequestData {
		  public String deviceId;
		  
	}

	public static class ResponseData {
		  public String version;
		  public String packageUrl;
		  public String standard;
		  /**
		   * If this key is absent from the reply the field stays false, which cannot be told apart
		   * from an explicit false.
		   */
		  public boolean hasNewVersion;
		  public String packageId;
		  public String vendor;
		  public String tag1;
		  public String tag2;
		  public String build;
		  public String language;
		  public String catalog;
		  public String serial;
		  public String ability;
		  public String attention;
		  /**
		   * Gson matches JSON keys to field names exactly, so this reads the key "SWVersion" with
		   * that capitalisation.
		   */
		  public String SWVersion;
		  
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
