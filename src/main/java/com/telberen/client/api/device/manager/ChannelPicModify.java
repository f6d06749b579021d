/*
 * Replaces a picture for a device channel through "device.manager.ChannelPicModify" with code
 * "71749". picType, deviceId, channelId, productId and pictureData travel as one JSON object, and
 * the reply returns picUrl.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ChannelPicModify extends SaasApiRequest {
	public RequestData data ;

	public ChannelPicModify() {
	    data = new RequestData();
	}

	@Override
	public boolean build() {
	    Gson gson = new Gson();
	    return buildSaasApi("device.manager.ChannelPicModify", gson.toJson(this.data), "71749");
	}

	@Override
	public TelberenResponse createResponse() {
	    return new Response();
	}

	public static class RequestData {
		  public String picType;
		  public String deviceId;
		  public String channelId;
		  public String productId;
		  /**
		   * The whole picture is carried inside the JSON string built in build(), so its length
		   * directly sets the length of that string.
		   */
		  public String pictureData;
		  
	}

	public static class ResponseData {
		  /**
		   * Null if the reply has no picUrl key.
		   */
		  public String picUrl;
		  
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
