/*
 * Writes a detection area for one device channel and parses a reply whose data holds only an int
 * field. The area is nested under the detectionArea key in the request JSON, with direction and
 * pointA to pointC as strings.
 */
package com.telberen.client.api.things.numberstat;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetDetectionAreaConfig extends SaasApiRequest {
	public RequestData data;
	
	public	SetDetectionAreaConfig(){
		data = new RequestData();
	}
	
	public	static	class	ResponseData {	
		public 	int	_nouse;		
	}

	
	public	static	class	RequestData {	
		public 	String	channelId;		
		public 	String	deviceId;		
		public 	DetectionArea	detectionArea = new DetectionArea();		

		/**
		 * A separate type from the DetectionArea in GetDetectionAreaConfig, so an area that was
		 * read must be copied field by field before it can be sent back here.
		 */
		public	static	class	DetectionArea {	
			public 	String	direction;		
			public 	String	pointA;		
			public 	String	pointB;		
			public 	String	pointC;		
			
		}
		
	}

	@Override
	public boolean build() {
		return buildSaasApi("things.numberstat.SetDetectionAreaConfig", new Gson().toJson(data), "3421");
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
