/*
 * Fetches package and switch details through strategy.phoneAlarm.PhoneStrategyDetailGet. data
 * carries offset and pageSize, which build() serializes with Gson for buildSaasApi.
 * Response.parseData decodes the reply into ResponseData, which holds the strategyInfos and
 * switchInfos lists of nested elements beside top-level status text.
 */
package com.telberen.client.api.strategy.phoneAlarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PhoneStrategyDetailGet extends SaasApiRequest {

	public static class RequestData {
        /**
         * Both primitives serialize even when unset, so a default request is
         * {"offset":0,"pageSize":0}.
         */
        public long offset/*偏移量*/;
        public int pageSize/*每页条数*/;
    };
    public RequestData data = new RequestData();

    public static class ResponseData {
        public static class SwitchInfosElement {
            /**
             * Gson leaves this null both when the key is absent and when it is JSON null, so those
             * two cases cannot be told apart here.
             */
            public String switchStatus/*开启/关闭 off-关闭、on-开启、null-不显示状态*/;
            public String switchType/*开关类型*/;
            public String switchPic/*开关图标*/;
            public String switchDesc/*开关说明*/;
            public String switchName/*开关名称*/;
        }; 
        public String phone/*当前设备实际号码*/;
        public String buttonDesc/*底部按钮文字*/;
        public static class StrategyInfosElement {
            public String useDesc;
            /**
             * "true" and "false" arrive as strings, so compare the text rather than expecting a
             * boolean.
             */
            public String isAutoRew/*是否有自动赠送 true-有、false-无*/;
            public String validDesc;
            public String detailValidDesc;
            public String strategyName/*套餐名称*/;
            public String strategyInfo/*信息*/;
        }; 
        /**
         * With empty-list defaults, a reply lacking either key yields an empty list rather than
         * null.
         */
        public List<StrategyInfosElement> strategyInfos = new ArrayList<StrategyInfosElement>()/*套餐信息*/;
        public List<SwitchInfosElement> switchInfos = new ArrayList<SwitchInfosElement>()/*开关信息*/;
        public String status/*套餐使用状态 invalid-无套餐、 using-套餐中*/;
        public String serviceName/*当前实际套餐名称*/;
        public String statusDesc/*套餐状态文字*/;
    };

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
    	Gson gson = new Gson();
    	return buildSaasApi("strategy.phoneAlarm.PhoneStrategyDetailGet",gson.toJson(data),"3421");
    }

	public static class Response extends SaasApiResponse {
	    public ResponseData data;

	    @Override
	    public void parseData(JSONObject resultData) {
	        Gson gson = new Gson();
	        try {
	            data = gson.fromJson(resultData.toString(), ResponseData.class);
	        } catch (JsonParseException e) {
	            // A parse error is only printed, and data stays null on a fresh Response.
	            e.printStackTrace();
	        }
	    }

	};
}
