/*
 * Requests one page of a user's followers. build() serializes userId, pageSize and start from data
 * with Gson, and the Response from createResponse() parses the reply into a total count and a
 * followers list. Paging is set only by the two request fields; with start counted from 1, a
 * pageSize of 20 gives pages that begin at 1, 21, 41 and so on.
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
 * “粉丝”查询
 * 本请求用于一个微博用户id对应的其他的微杨的ids查询
 * 用于关注的界面的展示
 */
public class FollowersQuery extends SaasApiRequest {
	public FollowersQuery() {
		
	}
	/*RequestBegin*/
	/**
	 * 请求参数
	 */
	public static class RequestData {
		/**
		 * 用户id
		 */
		public long userId;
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
	@Override
	public boolean build() {

		// All three fields are primitives, so Gson always writes them; an unset pageSize goes out
		// as 0, which falls under the less-than-1 case described on that field.
		return buildSaasApi("sight.attention.FollowersQuery", new Gson().toJson(data), "3421");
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
				// Converts the org.json reply to text for Gson. On JsonParseException the stack
				// trace is printed and data stays null.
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
		 * 总条数
		 * */
		public long total;

		/**
		 * 返回的数据集，元素结构如下
		 */
		public static class FollowersElement {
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
			/**
			 * 是否关注，primitive
			 */
			public boolean followFlag;
		}

		/**
		 * Empty by default, so a missing followers key gives an empty list rather than null.
		 */
		public List<FollowersElement> followers = new ArrayList<FollowersElement>();
	}
	/*ResponseEnd*/
}
