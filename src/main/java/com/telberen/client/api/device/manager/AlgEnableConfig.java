/*
 * Turns an algorithm on or off for a device through "device.manager.AlgEnableConfig" with code
 * "78832". build() serializes the request, and the reply is mapped onto a ResponseData holding
 * only _nouse.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class AlgEnableConfig extends SaasApiRequest {
	public RequestData data ;

	public AlgEnableConfig() {
	    data = new RequestData();
	}

	@Override
	public boolean build() {
	    Gson gson = new Gson();
	    return buildSaasApi("device.manager.AlgEnableConfig", gson.toJson(this.data), "78832");
	}

	@Override
	public TelberenResponse createResponse() {
	    return new Response();
	}

	public static class RequestData {
		  public String deviceId;
		  /**
		   * algId and enable are primitives, so Gson always writes them: a request left untouched
		   * sends algId 0 and enable false. deviceId and version are omitted while they are null.
		   */
		  public int algId;
		  public boolean enable;
		  public String version;
		  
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
