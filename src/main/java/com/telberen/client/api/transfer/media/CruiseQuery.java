/*
 * Asks for the cruise plans of a list of channels and parses the reply into a tree of channels,
 * plans, collections and cruises. The caller adds channel numbers to data.content.channels.
 * build() turns RequestData into a Gson JSON body, and the Response made by createResponse() maps
 * the reply into ResponseData.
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

public class CruiseQuery extends SaasApiRequest {
	public RequestData data;

	public CruiseQuery() {
		data = new RequestData();
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("transfer.media.CruiseQuery",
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
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		/**
		 * Gson builds ResponseData through its no-argument constructor, so this list starts empty.
		 * A reply without a channels key therefore leaves an empty list rather than null.
		 */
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

	public static class RequestData {
		public final String url = "/device/cruise/query";
		public String deviceId;
		public Content content;

		public RequestData() {
			content = new Content();
		}

		public static class Content {
			/**
			 * An empty list is still sent, as "channels":[], because Gson drops only null fields.
			 */
			public List<Integer> channels = new ArrayList<Integer>();
		}
	}
}
