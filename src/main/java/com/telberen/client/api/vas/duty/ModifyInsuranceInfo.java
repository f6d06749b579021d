package com.telberen.client.api.vas.duty;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * Sends the full insurance record back to be modified.
 */
public class ModifyInsuranceInfo extends SaasApiRequest {

	public RequestData data = new RequestData();
	
	/**
	 * Field names are JSON keys sent as they are unless annotated, so a renamed field reaches the server under its
	 * new key.
	 */
	public static class RequestData {

		// 用户id
		public int userId;

		// 保险公司
		public String insuranceCompany;

		// 保险次数
		public String insuranceAmt;

		// 保险单号
		public String insuranceOrderNum;

		// 保险地址
		public String address;

		// 保险开始时间
		public String startTime;

		// 保险截止时间
		public String endTime;

		// 购买渠道
		@SerializedName("source")
		public String ource;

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

		// id
		public int id;

		// 过期时间
		public String expired_time;

		// 小摄像头保险详细信息
		public String productDetail;

		// 手机号
		public String userPhone;

		// 创建时间
		public String createTime;

		// 用户类型
		public int userType;

		// 买保险人真实姓名
		public String insuredName;

		// 状态，0待生效，1成功，2退款中，3已退款，4退款失败
		public int status;

		// 保险类型 1猫眼守护保险（测试）2意外保险(测试）
		public int insuranceType;

		// 更新时间
		public String updateTime;

	}

	@Override
	public boolean build() {
		// Null string fields are left out, so only the strings that are set go out.
		return buildSaasApi("vas.duty.ModifyInsuranceInfo", new Gson().toJson(data), "128291");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	public static class ResponseData {

		// dummy
		public int _nouse;
	}

	/**
	 * The response has no payload, so only a failed parse, leaving data null, is visible here.
	 */
	public static class Response extends SaasApiResponse {

		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
}
