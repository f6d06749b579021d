/*
 * Changes which family a device belongs to. The device is named by type, product id and device id,
 * plus channelId and apId fields. build serializes these with Gson for buildSaasApi. The reply is
 * mapped onto a placeholder ResponseData that the client does not read.
 */
package com.telberen.client.api.family.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

//修改设备的所属家庭
@SuppressWarnings("ALL")
public class DeviceFamilyUpdate extends SaasApiRequest {
	public RequestData data=new RequestData();

	public DeviceFamilyUpdate()
	{
	}

	public boolean build()
	{
		// With Gson's default settings, each String field left null is dropped from the JSON. Only
		// the identifiers the caller assigned reach the server.
		return buildSaasApi("family.manager.DeviceFamilyUpdate",new Gson().toJson(data),"164225");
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
		public String deviceType;      //设备类型
		public String productId;       //元件pid
		public String deviceId;        //元件id
		public String channelId;
		public String apId;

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
