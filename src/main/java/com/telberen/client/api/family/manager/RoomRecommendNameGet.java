/*
 * Asks for suggested room names for a given room usage. build serializes usage with Gson for
 * buildSaasApi. parseData maps the reply's list of names onto ResponseData.
 */
package com.telberen.client.api.family.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//获取推荐房间名
@SuppressWarnings("ALL")
public class RoomRecommendNameGet extends SaasApiRequest {
	public RequestData data=new RequestData();

	public RoomRecommendNameGet()
	{
	}

	public boolean build()
	{
		// The body is {"usage":"..."}, or {} when usage is null, because Gson omits nulls by
		// default.
		return buildSaasApi("family.manager.RoomRecommendNameGet",new Gson().toJson(data),"164114");
	}


	public TelberenResponse createResponse()
	{
		return new Response();
	}

	static public class Response extends SaasApiResponse
	{
		public ResponseData data;

		public Response()
		{
		}

		public void parseData(JSONObject jdata)
		{
			Gson g=new Gson();
			try
			{
				// A parse failure prints the trace and leaves data null.
				this.data= g.fromJson(jdata.toString(), ResponseData.class);
			}
			catch(JsonParseException e)
			{
				e.printStackTrace();
			}
		}

	}

	static public class RequestData
	{
		public String usage;           //房间的用途

		public RequestData()
		{
		}

	}

	static public class ResponseData
	{
		/**
		 * Stays empty when the reply omits recommendNames.
		 */
		public List<String> recommendNames=new ArrayList<String>();

		public ResponseData()
		{
		}

	}

}
