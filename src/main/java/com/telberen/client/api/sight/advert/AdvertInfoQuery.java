/*
 * Requests the advert list: build() serializes the public fields of data with Gson and passes that
 * JSON, with the API name, to buildSaasApi. createResponse() supplies a Response whose parseData
 * maps the returned JSON object into ResponseData. The request holds only a placeholder integer,
 * so the body sent is {"_nouse":0} unless a caller sets that field.
 */
package com.telberen.client.api.sight.advert;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取广告信息
 * 本请求会提示广告信息，用于在首页在发现页的广告展示
 */
public class AdvertInfoQuery extends SaasApiRequest {
	public AdvertInfoQuery() {
		
	}
	/*RequestBegin*/
	/**
	 * 请求参数
	 */
	public static class RequestData {
		/**
		 * 无效参数
		 */
		public int _nouse;	
	}
	/*RequestEnd*/
	public RequestData data = new RequestData();
	@Override
	public boolean build() {

		return buildSaasApi("sight.advert.AdvertInfoQuery", new Gson().toJson(data), "3421");
	}
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	/*ResponseBegin*/
	/**
	 * 响应对象
	 */
	public static class Response extends SaasApiResponse {

		public ResponseData data;

		public void parseData(JSONObject joData) {

			Gson gson = new Gson();

			try {
				// The org.json object is written back to text so Gson can map it; keys that match
				// field names fill the fields and other keys are ignored.
				data = gson.fromJson(joData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				// On a parse failure the trace is printed and data keeps its previous value, which
				// is null for a new Response, so readers must check it.
				e.printStackTrace();
			}
		}
		
	}
	/**
	 * 响应数据
	 */
	public static class ResponseData {
		/**
		 * 返回热门信息列表，一条热门信息包含以下内容
		 * 响应结构体如下
		 * */
		public static class ItemElement {
			/**
			 * 热门信息id
			 */
			public String id;
			/**
			 * 热门信息名称
			 */
			public String name;
			/**
			 * 跳转url地址
			*/
			public String url;
			/**
			 * 跳转类型，包括2：跳转URL
			 */
			public String type;
			/**
			 * rn跳转信息
			 */
			public String rnInfo;
			/**
			 * 热门信息展示图片
			*/
			public String icon;
		}
		/**
		 * Starts as an empty list, so a reply without an item key gives no entries rather than
		 * null.
		 */
		public List<ItemElement> item = new ArrayList<ItemElement>();
	}
	/*ResponseEnd*/
}
