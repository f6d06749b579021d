/*
 * Reads follow counts for one user. build() serializes data.queryUserId with Gson, and the
 * Response from createResponse() parses the follows total, the follower total and whether the
 * queried user is the logged-in one. The response holds only primitives, so missing keys read as 0
 * or false rather than null.
 */
package com.telberen.client.api.sight.attention;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 关注统计查询
 * 本请求用于获取选定人的关注和被关注的人的数目统计
 * 用于个人界面的展示
 */
public class StatisticsQuery extends SaasApiRequest {
	/*RequestBegin*/
	/**
	 * 请求参数
	 */
	public static class RequestData {

		/**
		 * 当前查询对应的user的id
		 */
		public long queryUserId;
	}
	/*RequestEnd*/
	public RequestData data = new RequestData();
	@Override
	public boolean build() {

		// queryUserId is a primitive long and is always sent; left unset, it goes out as 0.
		return buildSaasApi("sight.attention.StatisticsQuery", new Gson().toJson(data), "3421");
	}
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	/**
	 * 响应对象
	 */
	public static class Response extends SaasApiResponse {

		public ResponseData data;

		public void parseData(JSONObject joData) {

			Gson gson = new Gson();

			try {
				// On JsonParseException only the trace is printed, so data remains null and none
				// of the counts can be read.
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
		 * 当前请求的user的关注的人的数目
		 */
		public int followsSize;
		/**
		 * 当前请求的user的粉丝数
		 */
		public int followersSize;

		/**
		 * 查询的User是否是loginUser
		 */
		public boolean loginUserSelf;

	}
}
