/*
 * Checks follow state for a batch of resources. The caller adds StatusInfosElement entries with
 * attentId and resourceType to data.statusInfos, and build() serializes the list with Gson. The
 * Response from createResponse() parses a list of the same shape in which isFollowed is filled in.
 * Request and response use separate nested classes with identical fields, so results must be read
 * from the response type and cannot be assigned to the request type.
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
 * 查询关注状态
 * 本请求用于通过输入的 "uuid" 或 "userId"等资源id，来找出本App的用户是否关注了输入的这些资源。输入资源id 是一个list
 */
public class StatusQuery extends SaasApiRequest {
	public StatusQuery() {
		
	}
	/*RequestBegin*/
	/**
	 * 请求参数
	 */
	public static class RequestData {
		/**
		 * 信息数组，元素结构如下
		 */
		public static class StatusInfosElement {
			/**
			 * 对应的资源ID
			 */
			public long attentId;
			/**
			 * 对应的资源名称 ,取值包括 USER:表示用户，MICROYANG:表示微杨，TOPIC:表示话题，LABEL:表示标签
			 */
			public String resourceType;
			/**
			 * 是否关注，响应返回的时候，"true" 表示本用户关注了这个资源，否则表示没有关注。
			 */
			public boolean isFollowed;

		}

		/**
		 * Each request element also serializes isFollowed, which as a primitive goes out as false
		 * unless set.
		 */
		public List<StatusInfosElement> statusInfos = new ArrayList<StatusInfosElement>();
	}
	/*RequestEnd*/
	public RequestData data = new RequestData();
	@Override
	public boolean build() {

		// An empty statusInfos list is still sent, as {"statusInfos":[]}.
		return buildSaasApi("sight.attention.StatusQuery", new Gson().toJson(data), "3421");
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
				// Gson maps the reply text into the response element type. A JsonParseException
				// prints its trace and leaves data null.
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
		 * 信息数组，元素结构如下
		 */
		public static class StatusInfosElement {
			/**
			 * 对应的资源ID
			 */
			public long attentId;
			/**
			 * 对应的资源名称 ,取值包括 USER:表示用户，MICROYANG:表示微杨，TOPIC:表示话题，LABEL:表示标签
			 */
			public String resourceType;
			/**
			 * 是否关注，响应返回的时候，"true" 表示本用户关注了这个资源，否则表示没有关注。
			 */
			public boolean isFollowed;

		}

		/**
		 * Empty by default, so a reply without statusInfos gives an empty list rather than null.
		 */
		public List<StatusInfosElement> statusInfos = new ArrayList<StatusInfosElement>();
	}
	/*ResponseEnd*/
}
