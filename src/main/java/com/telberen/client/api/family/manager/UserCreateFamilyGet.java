/*
 * Lists the families the current user created, with each family's id, name and default flag. build
 * sends the placeholder body through buildSaasApi. parseData maps the reply onto ResponseData.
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

//获得用户创建的家庭列表
@SuppressWarnings("ALL")
public class UserCreateFamilyGet extends SaasApiRequest {
	public RequestData data=new RequestData();

	public UserCreateFamilyGet()
	{
	}

	public boolean build()
	{
		// The body is always {"_nouse":0}, since the only request field is a primitive left at its
		// default.
		return buildSaasApi("family.manager.UserCreateFamilyGet",new Gson().toJson(data),"168086");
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
		public int _nouse;

		public RequestData()
		{
		}

	}

	static public class ResponseData
	{
		/**
		 * Stays an empty list when the reply has no families key.
		 */
		public List<FamiliesElement> families=new ArrayList<FamiliesElement>();

		static public class FamiliesElement
		{
			public String familyId;        //家庭的id
			public String name;            //家庭名
			/**
			 * Primitive, so a reply without the flag reads as false. Gson matches it to the JSON
			 * key isDefault.
			 */
			public boolean isDefault;      //是否默认家庭

			public FamiliesElement()
			{
			}

		}

		public ResponseData()
		{
		}

	}

}
