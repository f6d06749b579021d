/*
 * Follows or unfollows interest labels in bulk. The caller sets data.operate to ADD or DEL and
 * fills data.labelIds, then build() serializes both with Gson. The Response from createResponse()
 * parses a reply that holds only a placeholder field. One operate value applies to every id in the
 * list.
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
 * 兴趣标签更新
 * 本请求用于一个微杨的标签的关注和取关动作，用于用户对兴趣标签的关注和取关。
 */
public class LabelsUpdate extends SaasApiRequest {
	public LabelsUpdate() {
		
	}
	/*RequestBegin*/
	/**
	 * 请求参数
	 */
	public static class RequestData {
		/**
		 * ADD 、 DEL， 分别表示添加关注或者取关
		 */
		public String operate;
		/**
		 * 标签的ids，这些ids上的标签会被关注和取关，取决于operate
		 */
		public List<Long> labelIds = new ArrayList<Long>();
	}
	/*RequestEnd*/
	public RequestData data = new RequestData();
	@Override
	public boolean build() {

		// labelIds starts as an empty list, so an unfilled request sends "labelIds":[], while a
		// null operate is left out.
		return buildSaasApi("sight.attention.LabelsUpdate", new Gson().toJson(data), "3421");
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
				// Only the placeholder field is mapped. A JsonParseException is printed and leaves
				// data null.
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
