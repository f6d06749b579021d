/*
 * Creates a family with a name, a location and a list of initial room names. The reply echoes
 * these back along with familyId or an errFlg. build serializes the nested RequestData with Gson
 * for buildSaasApi, and parseData maps the reply onto ResponseData. The request and the response
 * each declare their own Location class with the same fields, so one cannot be assigned to the
 * other.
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

//创建一个家庭
@SuppressWarnings("ALL")
public class UserFamilyCreate extends SaasApiRequest {
	public RequestData data=new RequestData();

	public UserFamilyCreate()
	{
	}

	public boolean build()
	{
		// If only name and one room are set, the body is
		// {"name":"Home","location":{"latitudeDelta":0,"longitudeDelta":0},"rooms":["Kitchen"]}.
		// The null strings are dropped and the primitive deltas are kept.
		return buildSaasApi("family.manager.UserFamilyCreate",new Gson().toJson(data),"167602");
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
		public String name;            //创建的家庭名
		public Location location=new Location();

		static public class Location
		{
			/**
			 * Latitude and longitude are strings and are sent exactly as given, with no numeric
			 * check.
			 */
			public String latitude;        //纬度
			public String longitude;       //经度
			/**
			 * The deltas are long, so they are always sent, as 0 when unset.
			 */
			public long latitudeDelta;
			public long longitudeDelta;
			public String address;         //地址

			public Location()
			{
			}

		}

		/**
		 * Room names are sent in list order. An empty list is written as [].
		 */
		public List<String> rooms=new ArrayList<String>();       //创建房间名字列表

		public RequestData()
		{
		}

	}

	static public class ResponseData
	{
		public String name;            //创建的家庭名
		/**
		 * The initializer keeps location non-null when the reply omits it. It is a separate type
		 * from RequestData.Location.
		 */
		public Location location=new Location();

		static public class Location
		{
			public String latitude;        //纬度
			public String longitude;       //经度
			public long latitudeDelta;
			public long longitudeDelta;
			public String address;         //地址

			public Location()
			{
			}

		}

		/*
        错误标识：
        CODE_FAMILY_EXIST 已经存在该家庭
        CODE_FAMILY_UNKNOWN 未知错误
         */
		public String familyId;
		public List<String> rooms=new ArrayList<String>();       //创建房间名字列表
		/**
		 * Null when the reply lacks the key. familyId is null in the same case.
		 */
		public String errFlg;

		public ResponseData()
		{
		}

	}

}
