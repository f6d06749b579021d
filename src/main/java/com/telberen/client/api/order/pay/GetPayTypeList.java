/*
 * Fetches payment type lists from order.pay.GetPayTypeList and maps the reply's paySignInfo and
 * payInfo arrays into two lists with the same element shape. The request carries only _nouse:
 * build() serializes it and sends it through buildSaasApi with "59333" as the third argument.
 */
package com.telberen.client.api.order.pay;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetPayTypeList extends SaasApiRequest {
    public RequestData data = new RequestData();

    // 请求内容
    public static class RequestData {
        /**
         * As an int it is always written by Gson, as 0 unless set, so the request body is never an
         * empty object.
         */
        public int _nouse;
    }

    //应答数据内容
    public static class ResponseData {
        public static class PaySignInfoElement {
            public String appId;
            public String displayName;
            public int sort;
        }
        /**
         * Both lists start empty, so a reply missing either key leaves an empty list rather than
         * null.
         */
        public List<PaySignInfoElement> paySignInfo = new ArrayList<>();
        public static class PayInfoElement {
            public String appId;
            public String displayName;
            public int sort;
        }
        public List<PayInfoElement> payInfo = new ArrayList<>();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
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
        return buildSaasApi("order.pay.GetPayTypeList", content, "59333");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
