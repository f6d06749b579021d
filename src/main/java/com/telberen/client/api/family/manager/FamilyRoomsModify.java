/*
 * Reorders a family's rooms and deletes rooms in one call. build serializes familyId and the two
 * lists of room ids with Gson for buildSaasApi. The reply fills only a placeholder ResponseData.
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

//房间排序和删除
@SuppressWarnings("ALL")
public class FamilyRoomsModify extends SaasApiRequest {
	public RequestData data=new RequestData();

	public FamilyRoomsModify()
	{
	}

	public boolean build()
	{
		// Both lists are serialized even when empty, for example
		// {"familyId":"f1","sortedRooms":[3,1,2],"deletedRooms":[]}.
		return buildSaasApi("family.manager.FamilyRoomsModify",new Gson().toJson(data),"164114");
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
		/**
		 * Gson writes the ids in list order, so the order of this list is the order sent.
		 */
		public List<Long> sortedRooms=new ArrayList<Long>();         //排序后的房间Id
		public List<Long> deletedRooms=new ArrayList<Long>();        //要删除的房间列表

		public RequestData()
		{
		}

	}

	static public class ResponseData
	{
		public int _nouse;

		public ResponseData()
		{
		}

	}

}
