/*
 * Lists devices and their lock state through "device.manager.DeviceLockGet" with code "16759",
 * with no request parameters beyond _nouse. Each deviceList entry carries an enable flag, a status
 * string, model names and a list of images. Each image is given by imageURI and imageName.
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

public class DeviceLockGet extends SaasApiRequest {
	public RequestData data ;

	public DeviceLockGet() {
	    data = new RequestData();
	}

	@Override
	public boolean build() {
	    Gson gson = new Gson();
	    return buildSaasApi("device.manager.DeviceLockGet", gson.toJson(this.data), "16759");
	}

	@Override
	public TelberenResponse createResponse() {
	    return new Response();
	}

	public static class RequestData {
		  /**
		   * The int is always serialized, so the body is {"_nouse":0} unless changed.
		   */
		  public int _nouse;
		  
	}

	public static class ResponseData {
	    public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();
	    public static class DeviceListElement {
	        public boolean enable;
	        public String deviceModel;
	        public String deviceModelNameAlias;
	        public String status;
	        public String deviceModelName;
	        /**
	         * This list starts empty, so a device with no images key keeps the empty list; enable
	         * reads false when its key is absent.
	         */
	        public List<ImagesElement> images = new ArrayList<ImagesElement>();
	        public String deviceId;
	        public String name;
	        public static class ImagesElement {
	            public String imageURI;
	            public String imageName;

	        }

	    }

	}

	public static class Response extends SaasApiResponse {
	    public ResponseData data;

	    @Override
	    public void parseData(JSONObject json) {
	        Gson gson = new Gson();
	        try {
	            // Parse failures are printed and leave data null, so check data before walking
	            // deviceList.
	            this.data = gson.fromJson(json.toString(), ResponseData.class);
	        }
	        catch (JsonParseException e) {
	            e.printStackTrace();
	        }
	    }
	}
}
