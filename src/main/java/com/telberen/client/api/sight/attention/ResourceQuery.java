/*
 * Pages through content from resources the user follows. build() sends data.start and data.count
 * to buildSaasApi as Gson JSON, and the Response from createResponse() parses the reply into a
 * size and a list of items. Every item field, including resourceType and the two counters, is a
 * String. The caller must parse numeric values such as browseCount before doing arithmetic with
 * them.
 */
package com.telberen.client.api.sight.attention;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 根据用户关注的话题，获取这些话题下的资源（微杨／话题／明星／赛事／频道）的信息
 * 本请求用于持续获取用户关注的资源的内容信息，当用户关注某个资源的时候，资源的信息就不断地会随着这个请求下发了。
 */
public class ResourceQuery extends SaasApiRequest {
	public ResourceQuery() {
		
	}
	/*RequestBegin*/
	/**
	 * 请求参数
	 */
	public static class RequestData {


		/**
		 * 表示从dataset的哪一条数据开始 返回，从1开始记数
		 */
		public long start;
		/**
		 * 返回元素个数
		 */
		public int count;
	}
	/*RequestEnd*/
	public RequestData data = new RequestData();
	@Override
	public boolean build() {

		// This query takes a count rather than a pageSize; with both fields unset the body is
		// {"start":0,"count":0}.
		return buildSaasApi("sight.attention.ResourceQuery", new Gson().toJson(data), "3421");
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
				// Gson maps the reply text. On JsonParseException the trace is printed and data
				// stays null.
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
		 * Taken from the reply as is and never compared with item.size().
		 */
		public int size;
		/**
		 * 返回的数据集，元素结构如下
		 */
		public static class ItemElement {
			/**
			 * 资源类型，可能的值：1:微扬内容; 2:话题; 3:明星; 4:赛事; 5:频道
			 */
			public String resourceType;
			/**
			 * 资源id
			 */
			public String resourceId;
			/**
			 * 资源名
			 */
			public String title;
			/**
			 * 资源发布人头像的url
			 */
			public String riserImgUrl;
			/**
			 * 资源展示图片的url
			 */
			public String imgUrl;
			/**
			 * 资源对应的响应H5链接
			 */
			public String h5Url;
			/**
			 * 这个资源所发的微扬被玩取的次数
			 */
			public String prizeCount;
			/**
			 * 这个资源所发的微扬被观看的次数
			 */
			public String browseCount;
			/**
			 * 资源的描述
			 */
			public String resourceIntro;
		}

		/**
		 * Empty by default, so an absent item key gives no entries rather than null.
		 */
		public List<ItemElement> item = new ArrayList<ItemElement>();
	}
	/*ResponseEnd*/
}
