/*
 * Sends one change set to strategy.phoneAlarm.PhoneAlarmDeviceSet. Callers add
 * InsertDevicesElement and DeleteDevicesElement entries to data, and build() serializes both lists
 * with Gson for buildSaasApi. The reply body is decoded into a ResponseData whose only field is an
 * int. Both lists travel in the same request, so additions and removals are submitted together.
 */
package com.telberen.client.api.strategy.phoneAlarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PhoneAlarmDeviceSet extends SaasApiRequest {

	public static class RequestData {
        /**
         * The insert and delete element types have the same fields but are separate classes, so an
         * entry cannot move between the two lists without being copied.
         */
        public static class InsertDevicesElement {
            public String deviceId/*设备序列号*/;
            public List<String> channelList = new ArrayList<String>()/*通道列表*/;
            public List<String> apList = new ArrayList<String>()/*AP列表*/;
            public String productId;
        }
        /**
         * Empty lists serialize as [], so a request with no changes is
         * {"insertDevices":[],"deleteDevices":[]}. Under Gson's default settings, a null deviceId
         * or productId is left out of its element's JSON object.
         */
        public List<InsertDevicesElement> insertDevices = new ArrayList<InsertDevicesElement>()/*要新增的设备*/;
        public static class DeleteDevicesElement {
            public String deviceId/*设备序列号*/;
            public List<String> channelList = new ArrayList<String>()/*通道列表*/;
            public List<String> apList = new ArrayList<String>()/*AP列表*/;
            public String productId;
        }
        public List<DeleteDevicesElement> deleteDevices = new ArrayList<DeleteDevicesElement>()/*要删除的设备*/;
    };
    public RequestData data = new RequestData();

    public static class ResponseData {
        /**
         * This is the only field, and it stays 0 when the reply lacks the key, so the parsed data
         * gives nothing to act on.
         */
        public int _nouse;
    };

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
    	Gson gson = new Gson();
    	return buildSaasApi("strategy.phoneAlarm.PhoneAlarmDeviceSet",gson.toJson(data),"115140");
    }

	public static class Response extends SaasApiResponse {
	    public ResponseData data;

	    @Override
	    public void parseData(JSONObject resultData) {
	        Gson gson = new Gson();
	        try {
	            data = gson.fromJson(resultData.toString(), ResponseData.class);
	        } catch (JsonParseException e) {
	            e.printStackTrace();
	        }
	    }

	};
}
