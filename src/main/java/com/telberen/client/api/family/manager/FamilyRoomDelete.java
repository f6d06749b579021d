/*
 * Deletes one room, named by family id and room id. build serializes RequestData with Gson for
 * buildSaasApi. The reply fills only a placeholder ResponseData.
 */
package com.telberen.client.api.family.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

//删除房间
@SuppressWarnings("ALL")
public class FamilyRoomDelete extends SaasApiRequest {
	public RequestData data=new RequestData();

	public FamilyRoomDelete()
	{
	}

	public boolean build()
	{
		// Example body: {"familyId":"f1","roomId":12}. An unset roomId goes out as 0 because the
		// field is primitive.
		return buildSaasApi("family.manager.FamilyRoomDelete",new Gson().toJson(data),"168093");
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
		public long roomId;            //要删除的房间id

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
