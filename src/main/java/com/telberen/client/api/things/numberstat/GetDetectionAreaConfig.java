/*
 * Reads the detection area set on one channel of a device. The request names deviceId and
 * channelId, and the reply is mapped onto a direction and three point strings. These values stay
 * as raw strings, and nothing here parses them further.
 */
package com.telberen.client.api.things.numberstat;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetDetectionAreaConfig extends SaasApiRequest {
	public RequestData data;
	
	public	GetDetectionAreaConfig(){
		data = new RequestData();
	}
	
	public	static	class	ResponseData {	
		/**
		 * Starts as an empty DetectionArea, so its fields read null when the reply lacks the
		 * detectionArea key; an explicit null in the reply still replaces the whole object.
		 */
		public 	DetectionArea	detectionArea = new DetectionArea();		

		public	static	class	DetectionArea {	
			public 	String	direction;		
			public 	String	pointA;		
			public 	String	pointB;		
			public 	String	pointC;		
			
		}
	}

	
	public	static	class	RequestData {	
		public 	String	channelId;		
		public 	String	deviceId;		
		
	}

	@Override
	public boolean build() {
		return buildSaasApi("things.numberstat.GetDetectionAreaConfig", new Gson().toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class Response extends SaasApiResponse {

        public	ResponseData data;

		@Override
		public void parseData(JSONObject json) {

			Gson gs = new Gson();

            try {
                data = gs.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

}
