/*
 * Fetches the advert list for one display position. The caller sets data.usingWhere, build()
 * serializes data with Gson and passes it with the API name to buildSaasApi, and the Response from
 * createResponse() maps the reply into ResponseData in parseData. Each item element carries its
 * own usingWhere and parameter fields alongside the jump data.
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
 * 本请求会提示广告信息列表，用于在首页在发现页和及频道页顶部广告栏的展示,仅RN使用
 */
public class AdvertInfoQueryForRN extends SaasApiRequest {
	public AdvertInfoQueryForRN() {
		
	}
	/*RequestBegin*/
	/**
	 * 请求参数
	 */
	public static class RequestData {
		/**
		 * 广告展示位置，包括：
		 * 1-首页精选；（即原APP首页，发现页顶部的广告）
		 * 2-banner；（命名为banner，放到首页精选里，微博舞台的上面）
		 * 3-展示华视热门广告（即原APP首页，播放界面，时间后面的广告）；
		 * 4-所有回看界面和info界面展示的广告；
		 * 5-直播界面的华视热门和热点推荐
		 * 6-视频左上角频道广告--rn使用
		*/
		public String usingWhere;	
	}
	/*RequestEnd*/
	public RequestData data = new RequestData();

	@Override
	public boolean build() {

		// By default Gson leaves out null fields, so if usingWhere is never set the body is just
		// {} and no position is sent.
		return buildSaasApi("sight.advert.AdvertInfoQueryForRN", new Gson().toJson(data), "3421");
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
				// The reply is turned back into text for Gson. A JsonParseException is printed and
				// swallowed, which leaves data null on a fresh Response.
				data = gson.fromJson(joData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 响应数据
	 */
	public static class ResponseData {
		/**
		 * 返回广告信息列表，一条广告信息包含以下内容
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
			 * 热门信息展示图片
			*/
			public String icon;
			/**
			 * 参数
			*/
			public String parameter;
			/**
			 * rn跳转信息
			 */
			public String rnInfo;
			/**
			 * 展示位置
			 */
			public 	String usingWhere;
		}
		/**
		 * Initialised empty, so a reply that lacks item still gives a list that can be iterated.
		 */
		public List<ItemElement> item = new ArrayList<ItemElement>();
	}
	/*ResponseEnd*/
}
