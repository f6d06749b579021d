/*
 * Fetches a device's model description. build sends productId, deviceId and md5 as Gson JSON under
 * iot.manager.QueryModelInfo, and the Response reads modelJson and md5 back.
 */
package com.mm.android.robot.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class GetModelInfoAPI extends SaasApiRequest {
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		String json = new Gson().toJson(data);

		return buildSaasApi("iot.manager.QueryModelInfo", json, "1");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	public static class RequestData extends DataInfo {
		public String productId;
		public String deviceId;
		public String md5;
	}
	
	public static class ResponseData extends DataInfo {
		public String modelJson;
		public String md5;
	}
	
	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			// Registers a String deserializer so modelJson can come back as text even when the
			// reply holds a JSON object there; it applies to every String field, md5 included.
			Gson gson = new GsonBuilder().registerTypeAdapter(String.class, new JsonDeserializer<String>(){
				 @Override
				 public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
				     try
				     {
				         // Primitives yield their plain text, so 5 becomes "5"; a JSON object
				         // throws here.
				         return json.getAsString();
				     }
				     catch (Exception e)
				     {
				         // Falls back to the raw JSON, so an object {"a":1} is kept as the text
				         // {"a":1}.
				         return json.toString();
				     }
				 }
			}).create();
			try {
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
}
