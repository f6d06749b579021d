/*
 * Sends the agreement string in data to pay.renew.QuerySign and reads back two status strings,
 * firstPayStatus and signStatus. build() serializes data with Gson at call time, and
 * createResponse() supplies the Response that parseData fills.
 */
package com.telberen.client.api.pay.renew;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class QuerySign extends SaasApiRequest {
    public RequestData data = new RequestData();

    // 请求内容
    public static class RequestData {
        /**
         * If this is left null, Gson omits the key and the request body becomes an empty JSON
         * object.
         */
        public String agreement;
    }

    //应答数据内容
    public static class ResponseData {
        public String firstPayStatus;
        public String signStatus;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            // A parse failure is printed and leaves data null.
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean build() {
        String  content = new Gson().toJson(data);
        return buildSaasApi("pay.renew.QuerySign", content, "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
