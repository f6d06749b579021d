/*
 * Wraps the "device.list.BindDeviceBasicListGet" call, which takes no real input. build()
 * serializes a RequestData with a single placeholder field and passes it to buildSaasApi. The
 * Response from createResponse parses the reply into device entries, each with a list of images.
 */
package com.telberen.client.api.device.list;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * This operation is used to query the basic information of bound devices.
 */
public class BindDeviceBasicListGet extends SaasApiRequest {

	public static class ResponseData {
		public static class DeviceListElement {
			public static class ImagesElement {
				public String imageURI; // @desc Image URI.
				public String imageName; // @desc Image name.
			}
			public String deviceId; // @desc Device ID.
			public String deviceModelNameAlias; // @desc Device model alias.
			public String deviceType; // @desc Device type.
			/**
			 * Declared as a String, so a numeric reply such as 4 is kept as the text "4" and must
			 * be parsed before doing arithmetic.
			 */
			public String channelNum; // @desc Number of channels
			public String catalog; 
			public String accessType; // @desc Access type.
			/**
			 * Empty unless the reply has an images array for that device.
			 */
			public List<ImagesElement> images = new ArrayList<ImagesElement>();
			public String deviceModel;
			public String deviceModelName;
			public String name; 
		}
		public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();
	}

	public static class Response extends SaasApiResponse {
		@Override
		public void parseData(JSONObject jsonData) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				// On a parse error the trace is printed and data is not assigned.
				e.printStackTrace();
			}
		}

		public ResponseData data;
	}

	public static class RequestData {
		/**
		 * An int is always serialized, so every request body is {"_nouse":0}.
		 */
		public int _nouse = 0;
	}

	public BindDeviceBasicListGet() {
		data = new RequestData();
	}

	public RequestData data;

	@Override
	public boolean build() {
		return buildSaasApi("device.list.BindDeviceBasicListGet", new Gson().toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
