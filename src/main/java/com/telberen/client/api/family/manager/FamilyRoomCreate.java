/*
 * Creates a named room in a family. The reply holds either the new roomId or an errFlg. build
 * serializes familyId and name with Gson for buildSaasApi, and the Response's parseData maps the
 * reply onto ResponseData.
 */
package com.telberen.client.api.family.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

//创建房间,返回新建房间的roomId
@SuppressWarnings("ALL")
public class FamilyRoomCreate extends SaasApiRequest {
	public RequestData data=new RequestData();

	public FamilyRoomCreate()
	{
	}

	public boolean build()
	{
		// Example body: {"familyId":"f1","name":"Kitchen"}. A null name is omitted rather than
		// sent as null.
		return buildSaasApi("family.manager.FamilyRoomCreate",new Gson().toJson(data),"167664");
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
		public String name;            //房间名

		public RequestData()
		{
		}

	}

	static public class ResponseData
	{
		/**
		 * Primitive, so it reads 0 when the reply has no roomId. Callers cannot tell that apart
		 * from a returned 0, so check errFlg as well.
		 */
		public long roomId;            //创建的房间id
		/*
        错误标识：
        CODE_FAMILY_ROOM_NAME_ILLEGAL 该房间名已经存在
         */
		public String errFlg;

		public ResponseData()
		{
		}

	}

}
