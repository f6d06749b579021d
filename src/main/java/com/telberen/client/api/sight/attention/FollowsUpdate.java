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
 * 关注更新
 * 本请求用于一个微杨的关注和取消关注用户动作
 * 用于用户对其他人的关注和取关
 */
public class FollowsUpdate extends SaasApiRequest {
	public FollowsUpdate() {
		
	}
	/*RequestBegin*/
	/**
	 * 请求参数
	 */
	public static class RequestData {
		/**
		 * ADD 、 DEL， 分别表示添加关注或者取关。
		 */
		public String operate;

		/**
		 * These users' relationship will be modified, to own or own by the all set of user id
		 */
		public List<Long> userIds = new ArrayList<Long>();
	}
	/*RequestEnd*/
	public RequestData data = new RequestData();
	@Override
	public boolean build() {

		// operate must be ADD or DEL; the same operation applies to every id in userIds.
		return buildSaasApi("sight.attention.FollowsUpdate", new Gson().toJson(data), "3421");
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
				// The response carries no useful payload, so success is judged from the base
				// response, not from data.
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
		 * 无效数据字段
		 */
		public int _nouse;
	}
	/*ResponseEnd*/
}
