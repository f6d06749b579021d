/*
 * Fetches payment accounts and the list of purchasable items from the
 * strategy.humanAlarm.HumanAlarmPayStrategyList API. The request carries no real parameters. build
 * serialises data with Gson for buildSaasApi, and the Response made by createResponse reads the
 * reply into two lists.
 */
package com.telberen.client.api.strategy.humanAlarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 支持付费人形策略的设备类型
 */
public class HumanAlarmPayStrategyList extends SaasApiRequest {

	@Override
	public boolean build() {
		return buildSaasApi("strategy.humanAlarm.HumanAlarmPayStrategyList",
				new Gson().toJson(data), "3421");
	}
	
    public RequestData data = new RequestData();
    // < request

    public static class RequestData {
    	/**
    	 * As a primitive this is always written by Gson, so the body is {"_nouse":0} rather than
    	 * an empty object.
    	 */
    	public int _nouse;
    }
    // /request

    // < response

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        /**
         * Both lists start empty and stay empty when the reply omits their keys, so a missing key
         * does not leave them null.
         */
        public List<AccountsElement> accounts = new ArrayList<>();
        public List<GoodItemsElement> goodItems = new ArrayList<>();

        public static class AccountsElement {
            public String accountType;
            public String accountNumber;
            /**
             * Read straight from the reply as a String; nothing in this class checks or transforms
             * it.
             */
            public String apiKey;
        }

        public static class GoodItemsElement {
            public int goodId;
            public String goodName;
            public int goodTypeId;
            public double salePrice;
            public double mktPrice;
            public String currency;
            public String currencySymbol;
            public String mainImg;
            public String labelImg;
            public int serviceTime;
        }
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
        	Gson gson = new Gson();
			try {
				// A JSON number sent for a String field such as accountNumber is read as its text.
				// A wrong shape, such as an object where goodId expects a number, raises a
				// JsonParseException subclass, which is caught and printed, and data stays as it
				// was.
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				// 解析失败
				e.printStackTrace();
			}
        }
    }
    // /response
}
