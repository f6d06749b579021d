/*
 * Fetches one page of the devices in a group and maps the reply onto items with device, product
 * and image fields. The caller sets limit and pageId on data, build turns data into JSON under the
 * given API name, and parseData later fills Response.data.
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

public class GroupDeviceListPageGet extends SaasApiRequest {
	public RequestData data;
	
	public	GroupDeviceListPageGet(){
		data = new RequestData();
	}
	
	public	static	class	ResponseData {	
		/**
		 * 设备列表
		 */
		public 	List	<ItemElement>	item = new ArrayList<ItemElement>();		

		public	static	class	ItemElement {	
			/**
			 * 设备id
			 */
			public 	String	deviceId;		
			/**
			 * 设备名称
			 */
			public 	String	deviceName;		
			public 	long	pageId;		
			/**
			 * 产品id
			 */
			public 	String	productId;		
			/**
			 * 产品图片
			 */
			public 	String	productImage;		
			
		}
	}

	
	public	static	class	RequestData {	
		/**
		 * 页大小
		 */
		public 	int	limit;		
		/**
		 * 页码
		 */
		public 	long	pageId;		
		
	}

	@Override
	public boolean build() {
		// Both request fields are primitives, so the JSON always carries them, e.g.
		// {"limit":0,"pageId":0} when neither is set.
		return buildSaasApi("things.model.GroupDeviceListPageGet", new Gson().toJson(data), "3421");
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
                data = gs.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

}
