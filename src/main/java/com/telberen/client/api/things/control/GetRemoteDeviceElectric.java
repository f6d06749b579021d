/*
 * Requests per-channel electric readings under the GetRemoteDeviceElectric method. deviceId and
 * the channel numbers are serialized by Gson for buildSaasApi, and the reply's electricitys array
 * maps to one ElectricitysElement per entry.
 */
package com.telberen.client.api.things.control;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetRemoteDeviceElectric extends SaasApiRequest {

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("things.control.GetRemoteDeviceElectric", new Gson().toJson(data), "3421");
	}
	
    @Override
	public TelberenResponse createResponse() {
		return new Response();
	}
    
    public static class Response extends SaasApiResponse {
		public ResponseData data;
		
		@Override
		public void parseData(JSONObject dataObj) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(dataObj.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
    
    public static class ResponseData {
		/**
		 * The reply key must be spelled electricitys exactly, since Gson maps keys by field name
		 * and no alternate name is declared.
		 */
		public List<ElectricitysElement> electricitys = new ArrayList<ElectricitysElement>();

		public static class ElectricitysElement {
			/**
			 * An int here, unlike GetElectric's String channelId, so a non-numeric channel id in
			 * the reply fails parsing and leaves data null.
			 */
			public int channelId;
			public String type;
			public int electric;
			public int litElec;
			public int alkElec;
		}
	}

    public static class RequestData {
		public String deviceId;
		public List<Integer> channels = new ArrayList<Integer>();
	}

}
