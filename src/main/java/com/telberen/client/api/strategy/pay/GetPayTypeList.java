/*
 * Lists payment types. build() sends a request body with only the int field, and parseData decodes
 * the reply into a list of entries, each holding a display name, key, app id and sort value.
 */
package com.telberen.client.api.strategy.pay;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
* 获取支付方式列表
*/
public class GetPayTypeList extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("strategy.pay.GetPayTypeList", new Gson().toJson(data), "48021");
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetPayTypeList.Response();
    }

    public static class Response extends SaasApiResponse {
        public GetPayTypeList.ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(jsonObject.toString(), GetPayTypeList.ResponseData.class);
            } catch (JsonParseException e) {

                e.printStackTrace();
            }
        }
    }

    public static class ResponseData { //返回信息
        /**
         * The list starts empty, and Gson builds ResponseData through its no-argument constructor,
         * so a reply without payInfo leaves an empty list instead of null.
         */
        public List<GetPayTypeList.ResponseData.PayInfoElement> payInfo = new ArrayList<>();

        public static class PayInfoElement {
            public String displayName;
            public String apiKey;
            public String payAppId;
            /**
             * Entries are kept in reply order; nothing here sorts them by this value.
             */
            public int sort;
        }
    }

    public static class RequestData {
       public int _nouse;
    }
}
