/*
 * Fetches the details of one join request by its invite id: family name, owner and applicant
 * nicknames, and status. build serializes RequestData with Gson for buildSaasApi. parseData maps
 * the reply onto ResponseData.
 */
package com.telberen.client.api.family.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

//获取家庭申请详情
@SuppressWarnings("ALL")
public class JoinFamilyRequestDetailGet extends SaasApiRequest {
	public RequestData data=new RequestData();

	public JoinFamilyRequestDetailGet()
	{
	}

	public boolean build()
	{
		// Example body: {"inviteId":"i1"}. inviteId must be set first, because serialization
		// happens here.
		return buildSaasApi("family.manager.JoinFamilyRequestDetailGet",new Gson().toJson(data),"166010");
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
		public String inviteId;        //邀请Id

		public RequestData()
		{
		}

	}

	static public class ResponseData
	{
		public String ownerNickname;   //户主昵称
		/**
		 * Kept as the raw string from the reply. No status values are checked here.
		 */
		public String status;          //申请状态
		public String familyName;      //申请家庭名
		public String applicantNickname;//申请者的昵称

		public ResponseData()
		{
		}

	}

}
