/*
 * Queries counts of people for areas of a device channel over a time range, one page at a time,
 * and reads back per-area detail rows. build serializes every RequestData field that is not null,
 * and parseData maps the detail array onto DetailElement entries.
 */
package com.telberen.client.api.things.numberstat;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetPedestrianData extends SaasApiRequest {
	public RequestData data;
	
	public	GetPedestrianData(){
		data = new RequestData();
	}
	
	
	public	static	class	ResponseData {	
		public 	List	<DetailElement>	detail = new ArrayList<DetailElement>();		

		public	static	class	DetailElement {	
			public 	int	areaID;		
			public 	String	beginTime;		
			public 	String	beginUtcTime;		
			public 	String	endTime;		
			public 	String	endUtcTime;		
			public 	int	number;		
			
		}
	}

	
	public	static	class	RequestData {	
		/**
		 * Sent as [] when no ids are added, since the list starts empty rather than null.
		 */
		public 	List<Integer>	areaID = new ArrayList<Integer>();		
		public 	int	action;		
		public 	String	beginTime;		
		public 	String	beginUtcTime;		
		public 	String	channelId;		
		public 	String	deviceId;		
		public 	String	endTime;		
		public 	String	endUtcTime;		
		/**
		 * numsPerPage, order, pageNum and action are ints, so each is sent as 0 if the caller does
		 * not set it.
		 */
		public 	int	numsPerPage;		
		public 	int	order;		
		public 	int	pageNum;		
		
	}

	@Override
	public boolean build() {
		return buildSaasApi("things.numberstat.GetPedestrianData", new Gson().toJson(data), "3421");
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
