/*
 * Lets an applicant withdraw a request to join a family, naming the family id and the target user
 * id. build serializes RequestData with Gson for buildSaasApi. The reply carries nothing the
 * client reads, but parseData still maps it onto the placeholder ResponseData.
 */
package com.telberen.client.api.family.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

//申请人取消家庭申请
@SuppressWarnings("ALL")
public class CancelJoinFamilyRequest extends SaasApiRequest {
	public RequestData data=new RequestData();

	public CancelJoinFamilyRequest()
	{
	}

	public boolean build()
	{
		// userId is primitive, so an unset id is sent as 0, for example
		// {"familyId":"f1","userId":0}.
		return buildSaasApi("family.manager.CancelJoinFamilyRequest",new Gson().toJson(data),"164114");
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
		public String familyId;
		/**
		 * The default is 0 until the caller assigns an id.
		 */
		public long userId;            //目标用户id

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
