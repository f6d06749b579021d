/*
 * Starts an upgrade for several devices in one "device.manager.BatchDevicesUpgrade" call with code
 * "3421". The caller adds IDs to data.deviceIds before build(), and the reply maps onto a
 * ResponseData holding only _nouse.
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

public class BatchDevicesUpgrade extends SaasApiRequest {
	public RequestData data ;

	public BatchDevicesUpgrade() {
	    data = new RequestData();
	}

	@Override
	public boolean build() {
	    Gson gson = new Gson();
	    return buildSaasApi("device.manager.BatchDevicesUpgrade", gson.toJson(this.data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
	    return new Response();
	}

	public static class RequestData {
	    /**
	     * The IDs are serialized in list order, duplicates included. If no IDs are added, the
	     * request goes out as {"deviceIds":[]}.
	     */
	    public List<String> deviceIds = new ArrayList<String>();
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
