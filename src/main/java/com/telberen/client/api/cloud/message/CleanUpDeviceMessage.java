/*
 * Sends two lists in one body, each entry holding a deviceId and an alarmType. deviceList entries
 * name channelIds and apList entries name apIds. Gson serializes the body when build() runs and
 * passes it through buildSaasApi. The reply maps into a ResponseData holding only _nouse.
 */
package com.telberen.client.api.cloud.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CleanUpDeviceMessage extends SaasApiRequest {
    public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("cloud.message.CleanUpDeviceMessage",
			new Gson().toJson(data),
			"3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

    public static class RequestData {
        /**
         * Both lists start empty and go out as [] when unused. For example, filling only
         * deviceList gives {"deviceList":[...],"apList":[]}.
         */
        public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();
        public List<ApListElement> apList = new ArrayList<ApListElement>();

        public static class ApListElement {
            public String deviceId;
            public String alarmType;
            /**
             * The ids are nested in each entry, so one entry can cover several ids for the same
             * deviceId and alarmType.
             */
            public List<String> apIds = new ArrayList<String>();
        }

        public static class DeviceListElement {
            public String deviceId;
            public String alarmType;
            public List<String> channelIds = new ArrayList<String>();
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
    }

    public static class ResponseData {
        public int _nouse;
    }
}
