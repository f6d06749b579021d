/*
 * Accepts or rejects a pending join request named by its invite id. build serializes RequestData
 * with Gson for buildSaasApi. The reply has no fields the client reads; parseData only fills the
 * placeholder ResponseData.
 */
package com.telberen.client.api.family.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

//接收或拒绝家庭申请
@SuppressWarnings("ALL")
public class ConfirmJoinFamilyRequest extends SaasApiRequest {
	public RequestData data=new RequestData();

	public ConfirmJoinFamilyRequest()
	{
	}

	public boolean build()
	{
		// agree defaults to false, so a request built without setting it sends
		// {"inviteId":"...","agree":false}.
		return buildSaasApi("family.manager.ConfirmJoinFamilyRequest",new Gson().toJson(data),"165886");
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
		public String inviteId;
		public boolean agree;          //是否同意加入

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
