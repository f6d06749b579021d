/*
 * Sends a full alarm configuration list for one device and parses a reply whose data holds only an
 * int field. Each ConfigsElement becomes an object with the keys Code and Indexs, spelled exactly
 * as the fields are.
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

public class AlarmConfigSet extends SaasApiRequest {
	public RequestData data;
	
	public	AlarmConfigSet(){
		data = new RequestData();
	}
	
	
	public	static	class	ResponseData {	
		public 	int	_nouse;		
	}

	
	public	static	class	RequestData {	
		/**
		 * 设备id
		 */
		public 	String	deviceId;		
		/**
		 * 设备名称
		 */
		public 	String	name;		
		/**
		 * 报警配置列表
		 */
		public 	List	<ConfigsElement>	configs = new ArrayList<ConfigsElement>();		

		/**
		 * Distinct from the ConfigsElement in AlarmConfigGet, so entries that were read must be
		 * copied field by field.
		 */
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

	@Override
	public boolean build() {
		return buildSaasApi("things.p2pdevice.AlarmConfigSet", new Gson().toJson(data), "3421");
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
