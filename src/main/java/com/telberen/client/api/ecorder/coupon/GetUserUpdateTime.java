/*
 * Asks the server when the user last opened the coupon list and with which URL. The caller calls
 * build, which serializes the placeholder request body with Gson and passes it to buildSaasApi
 * under this method name. createResponse supplies a Response, and its parseData maps the reply
 * JSON onto ResponseData.
 */
package com.telberen.client.api.ecorder.coupon;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

//用于记录用户上一次访问优惠券列表的时间
public class GetUserUpdateTime extends SaasApiRequest {
	public RequestData data=new RequestData();

	public GetUserUpdateTime()
	{
	}

	public boolean build()
	{
		// The JSON is produced at this call. With default Gson settings the body is {"_nouse":0},
		// because a primitive field is always written.
		return buildSaasApi("ecorder.coupon.GetUserUpdateTime",new Gson().toJson(data),"29406");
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
				// On a JsonParseException the stack trace is printed and data stays null, so
				// callers must check it before reading url or updateTime.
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
		public int _nouse;

		public RequestData()
		{
		}

	}

	static public class ResponseData
	{
		public String url;             //上一次访问优惠券列表时携带的完整URL
		public long updateTime;        //上一次访问优惠券列表的时间

		public ResponseData()
		{
		}

	}

}
