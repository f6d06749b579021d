/*
 * Fetches the interest labels of one type. The caller sets data.type to LONG or SHORT, and build()
 * serializes it with Gson for buildSaasApi. The Response from createResponse() parses the reply
 * into a size and a labels list, and each label carries its own type and isFollowed flag.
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
 * “兴趣标签“查询
 * 本请求用于一个微杨标签的查询。类型包括长期，即长期关注的标签，或短期，即短期标签。用户可以取关长期标签，或者删除短期标签。
 * 用户喜欢了一些短期标签后（点赞了短期标签下发的微杨后），即会把标签变成长期标签。长期标签不能删除，只能取关。删除指的就是在本机删除标签。关注才是标签属性的服务器存储。
 */
public class LabelsQuery extends SaasApiRequest {
	public LabelsQuery() {
		
	}
	/*RequestBegin*/
	/**
	 * 请求参数
	 */
	public static class RequestData {
		/**
		 * 选择的标签类型：LONG-长期标签，SHORT-短期标签
		 */
		public String type;
	}
	/*RequestEnd*/
	public RequestData data = new RequestData();
	@Override
	public boolean build() {

		// Gson drops null fields by default, so a request whose type is never set is sent as {}.
		return buildSaasApi("sight.attention.LabelsQuery", new Gson().toJson(data), "3421");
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
				// Gson maps the reply after it is turned back into text. On JsonParseException the
				// trace is printed and data is left null.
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
		 * Filled only from the reply; nothing here checks it against labels.size().
		 */
		public int size;
		/**
		 * 返回的数据集，元素结构如下
		 */
		public static class LabelsElement {
			/**
			 * 标签id
			 */
			public long labelId;
			/**
			 * 标签类型
			 */
			public String type;
			/**
			 * 标签名
			 */
			public String name;
			/**
			 * 照片类型标签的图片的url
			 */
			public String imgUrl;
			/**
			 * 标签是否被关注
			 */
			public boolean isFollowed;
		}

		/**
		 * Empty by default, so a missing labels key still gives a usable list.
		 */
		public List<LabelsElement> labels = new ArrayList<LabelsElement>();
	}
	/*ResponseEnd*/
}
