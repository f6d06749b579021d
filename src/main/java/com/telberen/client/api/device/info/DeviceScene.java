/*
 * Sets a scene on one or more devices. build serializes the list of device ids, the single device
 * id, and the scene and customize values with Gson for buildSaasApi under device.info.DeviceScene.
 * The reply is parsed into a ResponseData with no real fields.
 */
package com.telberen.client.api.device.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 设备场景设置
 * 
 */
public class DeviceScene extends SaasApiRequest {

    public RequestData                   data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.info.DeviceScene", new Gson().toJson(data), "62067");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        
        /**
         * This list is always sent, as [] when empty, while a null deviceId is left out, so a
         * request naming only deviceId still carries an empty deviceIds array.
         */
        public java.util.List<String> deviceIds = new java.util.ArrayList<String>();
    	public String deviceId;
        public String scene;
        public String customize;
    
    }
    public static class ResponseData {
    
        public int _nouse;
        
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }
}
