/*
 * Sends a channel and cruise-plan tree as the JSON body of a SaaS API call, and parses the reply
 * into a ResponseData that holds one int field. The caller fills data.deviceId and data.content.
 * build() then serializes the whole RequestData tree with Gson, and createResponse() supplies the
 * Response whose parseData maps the reply object into ResponseData.
 */
package com.telberen.client.api.transfer.media;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CruiseConfig extends SaasApiRequest {
	public RequestData data;

	public CruiseConfig() {
		data = new RequestData();
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		// Gson puts the final url field into the body, since it skips only static and transient
		// fields. It leaves out null fields, such as an unset deviceId or cruiseName.
		return buildSaasApi("transfer.media.CruiseConfig",
				gson.toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject data) {
			Gson gson = new Gson();
			try {
				// The parameter shadows the field, so this.data is needed. On a JsonParseException
				// the trace is printed and data keeps its previous value, which is null on a fresh
				// Response.
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		public int _nouse;
	}

	public static class RequestData {

		public final String url = "/device/cruise/config";
		public String deviceId;
		public Content content;

		public RequestData() {
			content = new Content();
		}

		public static class Content {
			public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();

			public static class ChannelsElement {
				public int channelId;
				public List<CruisePlanElement> cruisePlan = new ArrayList<CruisePlanElement>();

				public static class CruisePlanElement {
					public String mode;
					public String cruiseName;
					public String cruisePath;
					public List<CollectionElement> collection = new ArrayList<CollectionElement>();
					public List<CruisesElement> cruises = new ArrayList<CruisesElement>();

					public static class CollectionElement {
						public String name;
						public int stayTime;
					}

					public static class CruisesElement {
						public String beginTime;
						public String endTime;
						public String period;
					}
				}
			}
		}
	}
}
