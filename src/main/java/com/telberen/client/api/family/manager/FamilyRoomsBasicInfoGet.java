/*
 * Lists a family's rooms, each with its id, name and device count. build serializes familyId with
 * Gson for buildSaasApi. The Response's parseData maps the reply onto ResponseData.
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

//获取房间列表
@SuppressWarnings("ALL")
public class FamilyRoomsBasicInfoGet extends SaasApiRequest {
	public RequestData data=new RequestData();

	public FamilyRoomsBasicInfoGet()
	{
	}

	public boolean build()
	{
		// Example body: {"familyId":"f1"}. A null id is omitted, giving {}.
		return buildSaasApi("family.manager.FamilyRoomsBasicInfoGet",new Gson().toJson(data),"164114");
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
		public String familyId;        //当前家庭id

		public RequestData()
		{
		}

	}

	static public class ResponseData
	{
		/**
		 * Stays an empty list if the reply omits rooms. Otherwise it holds the entries in the
		 * order of the JSON array.
		 */
		public List<RoomsElement> rooms=new ArrayList<RoomsElement>();

		static public class RoomsElement
		{
			public long roomId;            //房间id
			public String name;            //房间名
			/**
			 * Primitive, so it reads 0 when the key is absent.
			 */
			public int deviceCount;        //该房间的设备数

			public RoomsElement()
			{
			}

		}

		public ResponseData()
		{
		}

	}

}
