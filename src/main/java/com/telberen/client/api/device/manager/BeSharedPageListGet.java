/*
 * Pages through devices shared with an owner through "device.manager.BeSharedPageListGet" with
 * code "3421". The caller sets ownerId, offset and pageSize, and build() serializes all three
 * because primitives are never left out. The reply is a deviceList whose entries carry device
 * fields plus two nested lists, apList and channels. Each element of those lists has its own
 * shareFunctions string, so sharing is described per device, per AP entry and per channel.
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

public class BeSharedPageListGet extends SaasApiRequest {
	public RequestData data ;

	public BeSharedPageListGet() {
	    data = new RequestData();
	}

	@Override
	public boolean build() {
	    Gson gson = new Gson();
	    return buildSaasApi("device.manager.BeSharedPageListGet", gson.toJson(this.data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
	    return new Response();
	}

	public static class RequestData {
		  public long ownerId;
		  /**
		   * If unset, offset and pageSize both go out as 0 and ownerId as 0.
		   */
		  public int offset;
		  public int pageSize;
		  
	}

	public static class ResponseData {
	    /**
	     * Every list in this tree starts empty, so a device with no apList or channels key reads
	     * as an empty list, not null.
	     */
	    public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();
	    public static class DeviceListElement {
	        public List<ApListElement> apList = new ArrayList<ApListElement>();
	        public String deviceModel;
	        public String shareStatus;
	        public String shareFunctions;
	        public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
	        public String channelNum;
	        public String deviceId;
	        public String productModel;
	        public String productId;
	        public String name;
	        public static class ApListElement {
	            public String shareFunctions;
	            public String apEnable;
	            public String apVersion;
	            public String apModel;
	            public String apId;
	            public String apType;
	            public String apName;
	            /**
	             * apStatus is the only numeric field in this element; if its key is absent it
	             * stays 0.
	             */
	            public int apStatus;
	            public String apCapacity;

	        }

	        public static class ChannelsElement {
	            public String channelId;
	            public String ability;
	            public String channelName;
	            public String status;
	            public String shareStatus;
	            public String shareFunctions;

	        }

	    }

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
