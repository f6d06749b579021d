/*
 * Submits an invite code to ask to join a family and reads back either an error flag or the new
 * invite id. build serializes RequestData with Gson for buildSaasApi. The Response that
 * createResponse returns maps the reply onto ResponseData in parseData.
 */
package com.telberen.client.api.family.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

//申请加入家庭
@SuppressWarnings("ALL")
public class ApplyForJoinFamily extends SaasApiRequest {
	public RequestData data=new RequestData();

	public ApplyForJoinFamily()
	{
	}

	public boolean build()
	{
		// inviteCode must be set before this call, because the JSON is produced here. A null code
		// is left out of the body, which is then {}.
		return buildSaasApi("family.manager.ApplyForJoinFamily",new Gson().toJson(data),"167664");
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
		public String inviteCode;

		public RequestData()
		{
		}

	}

	static public class ResponseData
	{
		/*
        错误标识：
        CODE_FAMILY_INVITE_CODE_VALID 邀请码无效
        CODE_FAMILY_INVITE_OVERUSED 申请次数过多,暂时不能再提交申请
         */
		public String errFlg;
		/**
		 * Null when the reply lacks the key, just as errFlg is.
		 */
		public String inviteId;

		public ResponseData()
		{
		}

	}

}
