/*
 * Wraps the "device.manager.AddByPairStatusGet" call. A caller sets data.deviceId, then build()
 * turns that RequestData into JSON and passes it, with the method name and the code "29054", to
 * buildSaasApi. The Response from createResponse() maps the reply JSON onto ResponseData.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class AddByPairStatusGet extends SaasApiRequest {
	public RequestData data ;

	public AddByPairStatusGet() {
	    data = new RequestData();
	}

	@Override
	public boolean build() {
	    Gson gson = new Gson();
	    // The JSON string is taken here, so changes to data after build() do not reach it. By
	    // Gson's default settings a null deviceId is left out of the JSON.
	    return buildSaasApi("device.manager.AddByPairStatusGet", gson.toJson(this.data), "29054");
	}

	@Override
	public TelberenResponse createResponse() {
	    return new Response();
	}

	public static class RequestData {
		  public String deviceId;
		  
	}

	public static class ResponseData {
		  public String deviceModel;
		  public String deviceModelName;
		  public boolean exist;
		  public String bindStatus;
		  public int addStatus;
		  public String userAccount;
		  public String deviceName;
		  public String catalog;
		  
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
