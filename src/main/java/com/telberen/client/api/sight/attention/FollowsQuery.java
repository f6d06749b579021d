/*
 * Requests a page of the accounts being followed. build() serializes data, which holds only
 * pageSize and start, and the Response from createResponse() overrides parseData to fill a total
 * and a follows list. The request body carries no user id, so this class does not choose whose
 * follows are returned.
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
 * “关注“查询
 * 本请求用于一个微博用户id对应的其他的微杨的ids查询。
 * 除此之外，关注和粉丝的ids列表也用在搜索界面的相关删选上，比如展示自己关注的用户返回的微博，或者展示某个明星用户的粉丝的微博，是华视微博的一个特色。
 */
public class FollowsQuery extends SaasApiRequest {
	@Override
	public boolean build() {

		// pageSize and start are primitives, so an untouched request sends
		// {"pageSize":0,"start":0}.
		return buildSaasApi("sight.attention.FollowsQuery", new Gson().toJson(data), "3421");
	}
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	/*RequestBegin*/
	/**
	 * 请求参数
	 */
	public static class RequestData {
		/**
		 * 以pageSize为单位切分整个dataset，给pageSize小于1的数字，表示返回全部数据
		 */
		public int pageSize;
		/**
		 * 表示从dataset的哪一条数据开始 返回，从1开始记数
		 */
		public long start;
	}
	/*RequestEnd*/
	public RequestData data = new RequestData();
	/*ResponseBegin*/
	/**
	 * 响应对象
	 */
	public static class Response extends SaasApiResponse {

		public ResponseData data;

		@Override
		public void parseData(JSONObject joData) {

			Gson gson = new Gson();

			try {
				// The reply object is turned into a string and mapped by Gson. Unknown keys are
				// ignored, and a JsonParseException only prints its trace, so data is left null.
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

		/*
		总条数
		*/
		public long total;
		/**
		 * 返回的数据集，元素结构如下
		 */
		public static class FollowsElement {
			/**
			 * 用户id
			 */
			public long userId;
			/**
			 * 用户头像url
			 */
			public String avatarUrl;
			/**
			 * 用戶昵称
			 */
			public String name;
			/**
			 * 是否被关注，primitive
			 */
			public boolean followedFlag;
		}

		/**
		 * Defaults to an empty list, so callers can iterate even when the reply omits follows.
		 */
		public List<FollowsElement> follows = new ArrayList<FollowsElement>();
	}
	/*ResponseEnd*/
}
