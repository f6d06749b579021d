/*
 * Retrieves the user's insurance policies through vas.duty.InquireInsuranceList, filtered by a
 * single status code. build() serializes data with Gson. parseData maps the reply's insuranceList
 * array onto InsuranceListElement objects, whose keys are the field names exactly as written,
 * including expired_time.
 */
package com.telberen.client.api.vas.duty;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InquireInsuranceList extends SaasApiRequest {

	public RequestData data = new RequestData();
	
	/**
	 * status is a primitive, so a request built without setting it always sends 0, the first code
	 * listed below; the filter cannot be omitted.
	 */
	public static class RequestData {

		// 0待生效，1成功，2退款中，3已退款，4退款失败
		public int status;
	}

	@Override
	public boolean build() {
		return buildSaasApi("vas.duty.InquireInsuranceList", new Gson().toJson(data), "128291");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	public static class ResponseData {

		/**
		 * Gson fills each element by matching JSON keys to these field names. A key the server
		 * sends that has no matching field is dropped, and a field whose key is missing keeps its
		 * Java default (0 or null).
		 */
		public static class InsuranceListElement {

			// 用户id
			public int userId;
			
			// 用户类型
			public int userType;

			// 手机号
			public String userPhone;

			// 创建时间
			public String createTime;

			// 保险公司
			public String insuranceCompany;

			// 保险次数
			public String insuranceAmt;

			// 操作号
			public String insuranceOrderNum;

			// 保险地址
			public String address;

			// 保险开始时间
			public String startTime;

			// 保险截止时间
			public String endTime;

			// 状态，0待生效，1成功，2退款中，3已退款，4退款失败
			public int status;

			// 购买渠道
			public String source;

			// 买保险人真实姓名
			public String insuredName;

			// 售后电话
			public String servicePhone;

			// 获赔电话
			public String claimPhone;

			// 家庭所在地
			public String homeArea;

			// 身份证
			public String identityInfo;

			// 保险名称
			public String insuranceName;

			// 保险类型 1猫眼守护保险（测试）2意外保险(测试）
			public int insuranceType;

			// 保单id
			public int id;

			/**
			 * Declared long, unlike the int id fields above, so larger values from the reply fit.
			 */
			public long failDays;

			// 过期时间
			public String expired_time;

			// 保险单详细信息
			public String productDetail;

		}


		/**
		 * Initialized empty so that a reply lacking insuranceList yields an empty list instead of
		 * null.
		 */
		public List<InsuranceListElement> insuranceList = new ArrayList<InsuranceListElement>();

	}
	
	public static class Response extends SaasApiResponse {

		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				// A parse failure is printed only, leaving data null for the caller to detect.
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
}
