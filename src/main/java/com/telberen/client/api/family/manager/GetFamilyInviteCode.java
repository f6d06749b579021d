/*
 * Requests an invite code for a family. The reply also carries an invite text and an error flag.
 * build serializes familyId with Gson for buildSaasApi, and parseData maps the reply onto
 * ResponseData.
 */
package com.telberen.client.api.family.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

//获取家庭邀请码
@SuppressWarnings("ALL")
public class GetFamilyInviteCode extends SaasApiRequest {
	public RequestData data=new RequestData();

	public GetFamilyInviteCode()
	{
	}

	public boolean build()
	{
		// Example body: {"familyId":"f1"}. A null id is omitted rather than sent.
		return buildSaasApi("family.manager.GetFamilyInviteCode",new Gson().toJson(data),"167664");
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

		public RequestData()
		{
		}

	}

	static public class ResponseData
	{
		/**
		 * Null when the reply lacks the key, like the other two strings.
		 */
		public String errFlg;
		public String inviteCode;
		public String inviteContent;

		public ResponseData()
		{
		}

	}

}
