/*
 * Requests one page of devices under the API name passed in build and reads the reply into a list
 * of device items. The caller fills the public data field and calls build, and the Response from
 * createResponse gets the raw JSON through parseData. Both directions go through Gson, so each
 * Java field name is also the JSON key.
 */
package com.telberen.client.api.things.model;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeviceListPageGet extends SaasApiRequest {
	/**
	 * Serialized by build. String fields left null are dropped from the JSON, while limit and
	 * pageId are always sent, as 0 when unset.
	 */
	public RequestData data;
	
	public	DeviceListPageGet(){
		data = new RequestData();
	}
	
	public	static	class	ResponseData {	
		/**
		 * 设备列表
		 */
		public 	List	<ItemElement>	item = new ArrayList<ItemElement>();		

		public	static	class	ItemElement {	
			/**
			 * 设备唯一标识id
			 */
			public 	String	deviceId;		
			/**
			 * 设备名称
			 */
			public 	String	deviceName;		
			/**
			 * 群组id
			 */
			public 	long	groupId;		
			/**
			 * 群组名称
			 */
			public 	String	groupName;		
			public 	long	pageId;		
			/**
			 * 产品唯一id
			 */
			public 	String	productId;		
			public 	String	status;		
			
		}
	}

	
	public	static	class	RequestData {	
		/**
		 * 本页的数量
		 */
		public 	int	limit;		
		/**
		 * 当前页码
		 */
		public 	long	pageId;		
		/**
		 * 筛选条件
		 */
		public 	String	type;		
		
	}

	@Override
	public boolean build() {
		// With only limit set to 10, the payload is {"limit":10,"pageId":0}; type is left out
		// because it is null.
		return buildSaasApi("things.model.DeviceListPageGet", new Gson().toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class Response extends SaasApiResponse {

        public	ResponseData data;

		@Override
		public void parseData(JSONObject json) {

			Gson gs = new Gson();

            try {
                // A value of the wrong kind, such as text in groupId, throws a JsonParseException
                // that is caught here, so data keeps its prior value, which is null on a fresh
                // Response.
                data = gs.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

}
