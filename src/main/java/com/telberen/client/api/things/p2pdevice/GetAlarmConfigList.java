/*
 * Fetches alarm configurations for several devices in one call. The request lists each device by
 * deviceId and name. The reply lists each device by name with its own configs, each a Code and a
 * list of integer indexes. Reply entries carry no deviceId, so they can be matched to requested
 * devices only by name.
 */
package com.telberen.client.api.things.p2pdevice;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetAlarmConfigList extends SaasApiRequest {
	public RequestData data;
	
	public	GetAlarmConfigList(){
		data = new RequestData();
	}
	
	public	static	class	ResponseData {	
		/**
		 * 查询设备列表
		 */
		public 	List	<DeviceListElement>	deviceList = new ArrayList<DeviceListElement>();		

		public	static	class	DeviceListElement {	
			/**
			 * 设备名称
			 */
			public 	String	name;		
			/**
			 * 报警配置列表
			 */
			public 	List	<ConfigsElement>	configs = new ArrayList<ConfigsElement>();		

			public	static	class	ConfigsElement {	
				/**
				 * 报警配置
				 */
				public 	String	Code;		
				/**
				 * 报警索引
				 */
				public 	List<Integer>	Indexs = new ArrayList<Integer>();		
				
			}
			
		}
	}

	
	public	static	class	RequestData {	
		/**
		 * 查询设备列表
		 */
		public 	List	<DeviceListElement>	deviceList = new ArrayList<DeviceListElement>();		

		/**
		 * Distinct from ResponseData.DeviceListElement despite the shared name, so qualified
		 * references must pick the request version when building deviceList.
		 */
		public	static	class	DeviceListElement {	
			/**
			 * 设备id
			 */
			public 	String	deviceId;		
			/**
			 * 设备名称
			 */
			public 	String	name;		
			
		}
		
	}

	@Override
	public boolean build() {
		return buildSaasApi("things.p2pdevice.GetAlarmConfigList", new Gson().toJson(data), "3421");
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
